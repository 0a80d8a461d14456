package app.withdrawal;

import android.view.View;

import com.dorrazo.app.withdrawal.ScanActivity;

import app.network.ApiClientHolder;

public final class ScanToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Flips isScanning and sets ApiClientHolder enabled to the new value, so the two always
        // change together.
        if (!ScanActivity.isScanning) {
            ApiClientHolder.setEnabled(true);
            ScanActivity.isScanning = true;
            return;
        }
        ApiClientHolder.setEnabled(false);
        ScanActivity.isScanning = false;
    }
}
