package app.withdrawal;

import android.view.View;

import com.dorrazo.app.withdrawal.ScanActivity;

import scan.Torch;

public final class ScanToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Flips isScanning and switches the torch to the new value, so the two always
        // change together.
        if (!ScanActivity.isScanning) {
            Torch.setEnabled(true);
            ScanActivity.isScanning = true;
            return;
        }
        Torch.setEnabled(false);
        ScanActivity.isScanning = false;
    }
}
