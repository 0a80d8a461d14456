/*
 * Holds typed references to a layout rooted at a RelativeLayout, which getView returns. The
 * constructor stores eleven views. Three extra fields point at views already held here and hold no
 * views of their own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

public final class SearchBarBinding implements viewbinding.ViewBinding {
   public final MyFontTextView cancelText;

   public final MyFontTextView clearText;

   public final MyFontTextView extraText;

   public final MyFontTextView hintText;

   public final LinearLayout iconLayout;

   public final MyFontEditView searchInput;

   public final RelativeLayout searchLayout;

   public final MyFontTextView okText;

   public final MyFontTextView labelText;

   public final MyFontTextView tipText;

   public final RelativeLayout rootView;

   /** The same views again, under the names the sell form's amount watcher reads them by. */
   public final MyFontTextView errorText;

   public final MyFontTextView feeAmountText;

   public final MyFontTextView profitText;

   /**
    * Seven of the parameters are MyFontTextView, so a text view passed in the wrong position
    * compiles and binds the wrong view.
    */
   public SearchBarBinding(
           RelativeLayout rootView,
           MyFontEditView searchInput,
           LinearLayout iconLayout,
           RelativeLayout searchLayout,
           MyFontTextView cancelText,
           MyFontTextView hintText,
           MyFontTextView clearText,
           MyFontTextView okText,
           MyFontTextView tipText,
           MyFontTextView labelText,
           MyFontTextView extraText) {
      this.rootView = rootView;
      this.cancelText = cancelText;
      this.clearText = clearText;
      this.extraText = extraText;
      this.hintText = hintText;
      this.iconLayout = iconLayout;
      this.searchInput = searchInput;
      this.searchLayout = searchLayout;
      this.okText = okText;
      this.tipText = tipText;
      this.labelText = labelText;
      // errorText, feeAmountText and profitText are the same objects as okText, clearText and
      // extraText. Setting text or visibility through either name changes the one view on screen.
      this.errorText = okText;
      this.feeAmountText = clearText;
      this.profitText = extraText;
   }

   @Override
   public final View getView() {
      return this.rootView;
   }
}
