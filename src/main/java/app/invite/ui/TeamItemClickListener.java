/*
 * Handles clicks on team items for InviteFragment, using a fixed TeamBean. Type 0 shows a share
 * dialog with the team's invite URL. Every other type opens a web view that shows the team's rule
 * text, but only when that text is not empty.
 */
package app.invite.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.Navigator;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.TeamBean;

import app.home.PopupDialog;

public final class TeamItemClickListener implements View.OnClickListener {
    public final int type;
    public final InviteFragment fragment;
    public final TeamBean team;

    public TeamItemClickListener(InviteFragment fragment, TeamBean team, int type) {
        this.type = type;
        this.fragment = fragment;
        this.team = team;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // The dialog is created lazily and kept in the static PopupDialog.shareDialog
                // field, so every later click reuses that same instance.
                if (PopupDialog.shareDialog == null) {
                    PopupDialog.shareDialog = new PopupDialog(4);
                }
                PopupDialog.shareDialog.show(fragment.activity, team.getInviteUrl());
                break;
            default:
                Fragment fragment = this.fragment;
                TeamBean team = this.team;
                // When the rule is null or empty, the click does nothing.
                if (!TextUtils.isEmpty(team.getRule())) {
                    Intent intent = new Intent();
                    // The rule text is sent as the "code" extra, alongside the title string and
                    // type "content".
                    intent.putExtra("code", team.getRule());
                    intent.putExtra("title", fragment.getString(R.string.frag_invite_rule));
                    intent.putExtra("type", "content");
                    Navigator.openWebView(fragment.getContext(), intent);
                }
                break;
        }
    }
}
