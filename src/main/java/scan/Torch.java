/*
 * Switches the flash torch on or off through the system camera service, acting only on the first
 * camera id whose characteristics report a flash unit; a CameraAccessException is printed and
 * swallowed, so the caller is never told whether the switch worked.
 */
package scan;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.dorrazo.app.MyApplication;

/**
 * The torch of the scan page: the flash of the first camera that has one.
 */
public final class Torch {

    private Torch() {
    }

    public static void setEnabled(boolean enabled) {
        CameraManager manager = (CameraManager) MyApplication.appContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                // Boolean.TRUE.equals treats a missing FLASH_INFO_AVAILABLE entry (null) as no
                // flash, so such a camera is skipped.
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    manager.setTorchMode(id, enabled);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
