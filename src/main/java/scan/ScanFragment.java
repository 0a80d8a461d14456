// Stands in for the phone's camera scanner: nothing here drives a camera (a device, not rebuilt); a frame handed
// to decode(Bitmap) stands in for what the camera would see, and the code read from it is reported as a scan would.
package scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import app.holder.TaggedHolder;

/**
 * The scanner page that ScanActivity hosts: it shows the layout passed as argument "layout_id" (the
 * camera preview and its viewfinder) and reports what it reads to `callback`: finishScan(text) for a
 * code read, cancelScan() for a read that came back empty. Frames are decoded with zxing; a frame
 * with no code in it is skipped, so scanning goes on with the next one.
 */
public class ScanFragment extends Fragment {
    /**
     * Receives the scan's outcome; it must be set before decode or handleDecode runs, since both
     * outcomes are reported through it.
     */
    public TaggedHolder callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes only from the arguments, so the host must supply "layout_id";
        // requireArguments throws when no arguments were set.
        return inflater.inflate(requireArguments().getInt("layout_id"), container, false);
    }

    /**
     * Looks for a code in one frame. Returns true when one was found and reported, false when the
     * frame holds none.
     */
    public boolean decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One int per pixel, holding the bitmap's packed ARGB color, which RGBLuminanceSource
        // turns into brightness; a 640x480 frame fills 307200 ints.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer turns brightness into black and white by local thresholds, which copes
        // with uneven light across a camera frame.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // MultiFormatReader tries every barcode format it supports, and a found code is
            // reported through handleDecode before true is returned.
            handleDecode(new MultiFormatReader().decode(bitmap));
            return true;
        } catch (NotFoundException e) {
            return false;
        }
    }

    /**
     * A read result: its text is the scan's result; a read without text is a failed scan.
     */
    public void handleDecode(Result result) {
        // A null result or an empty text cancels the scan rather than reporting an empty result.
        if (result == null || TextUtils.isEmpty(result.getText())) {
            callback.cancelScan();
        } else {
            callback.finishScan(result.getText());
        }
    }
}
