/*
 * Static helpers for Android UI code, covering three areas: directional focus geometry on Rects,
 * step alignment of integer ranges, and turning decimal strings into currency text. The focus
 * methods share one direction check, and any value other than the four View.FOCUS_* constants
 * makes them throw IllegalArgumentException. The formatting methods first truncate with BigDecimal
 * and RoundingMode.DOWN, then format through a DecimalFormat pattern built by
 * buildCurrencyPattern. When the text cannot be parsed, the formatters return the text they hold
 * at that point with their affixes. The object holds no state, and the remaining helpers are small
 * standalone wrappers for lists, reflection, drawables and view tags.
 */
package app.util

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.savedstate.R
import app.profile.EditTextUtils
import com.bumptech.glide.module.GlideModule
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.WrappedDrawable
import androidx.savedstate.SavedStateRegistryOwner
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.abs

object AppUtils {
    /**
     * Creates the list when null, then appends t only if no equal element is already present.
     * Callers must keep the returned reference, because a null input yields a new list. Example:
     * addUnique(x, null) returns [x], and calling it again with [x] leaves the list unchanged.
     */
    fun addUnique(t: Any?, list: ArrayList<Any?>?): ArrayList<Any?>? {
        var list: ArrayList<Any?>? = list
        if (list == null) {
            list = ArrayList<Any?>()
        }
        if (!list.contains(t)) {
            list!!.add(t)
        }
        return list
    }

    /**
     * Returns true only when rect1 overlaps the source's beam and rect2 does not, and rect2 is not
     * wholly past the source's leading edge in that direction. An invalid direction already throws
     * inside the first isFocusCandidate call.
     */
    fun isBetterCandidate(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
        val inDirection1 =
            isFocusCandidate(direction, source, rect1)
        val inDirection2 = isFocusCandidate(direction, source, rect2)
        if (!inDirection2 && inDirection1) {
            if (direction != View.FOCUS_LEFT) {
                if (direction != View.FOCUS_UP) {
                    if (direction != View.FOCUS_RIGHT) {
                        if (direction != View.FOCUS_DOWN) {
                            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                        } else if (source.bottom > rect2.top) {
                            return true
                        }
                    } else if (source.right > rect2.left) {
                        return true
                    }
                } else if (source.top < rect2.bottom) {
                    return true
                }
            } else if (source.left < rect2.right) {
                return true
            }
            // Horizontal moves end here. Vertical moves also compare distances: rect1's near-edge
            // gap must be smaller than the distance from the source's edge to rect2's far edge.
            if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                return true
            }
            val edgeDistance = getEdgeDistance(direction, source, rect1)
            var edge1 = 0
            var edge2 = 0
            if (direction != View.FOCUS_LEFT) {
                if (direction != View.FOCUS_UP) {
                    if (direction != View.FOCUS_RIGHT) {
                        if (direction != View.FOCUS_DOWN) {
                            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                        } else {
                            edge1 = rect2.bottom
                            edge2 = source.bottom
                        }
                    } else {
                        edge1 = rect2.right
                        edge2 = source.right
                    }
                } else {
                    edge1 = source.top
                    edge2 = rect2.top
                }
            } else {
                edge1 = source.left
                edge2 = rect2.left
            }
            // The floor of 1 lets a touching rect1 (gap 0) still win. Example for DOWN:
            // source.bottom 100, rect1.top 110 gives a gap of 10, and rect2.bottom 200 gives 100,
            // so 10 < 100 returns true.
            if (edgeDistance < Math.max(1, edge1 - edge2)) {
                return true
            }
        }
        return false
    }

    /**
     * Beam test only. For LEFT/RIGHT the rect's vertical span must meet the source's, and for
     * UP/DOWN its horizontal span must. Which side the rect lies on is not checked. Shared edges
     * count as overlap: for LEFT, source top 0 and bottom 50 with rect top 50 and bottom 80 gives
     * true.
     */
    fun isFocusCandidate(direction: Int, source: Rect, rect: Rect): Boolean {
        if (direction != View.FOCUS_LEFT) {
            if (direction != View.FOCUS_UP) {
                if (direction != View.FOCUS_RIGHT) {
                    if (direction != View.FOCUS_DOWN) {
                        throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    } else if (rect.right < source.left || rect.left > source.right) {
                        return false
                    }
                } else if (rect.bottom < source.top || rect.top > source.bottom) {
                    return false
                }
            } else if (rect.right < source.left || rect.left > source.right) {
                return false
            }
        } else if (rect.bottom < source.top || rect.top > source.bottom) {
            return false
        }
        return true
    }

    /**
     * Pulls end back toward start so that end - start becomes a multiple of |stepSize|. This
     * happens only when end lies beyond start in the step's sign direction; otherwise end is
     * returned unchanged. Example: start 0, end 10, step 3 gives 10%3=1, so the result is 9.
     * Negative example: start 10, end 0, step -3 gives (1-0)%3=1, so the result is 1.
     */
    fun alignToStep(start: Int, end: Int, stepSize: Int): Int {
        var end = end
        if (stepSize > 0) {
            if (start < end) {
                // Kotlin's % keeps the dividend's sign, so each remainder is shifted into 0 until
                // stepSize before the two are subtracted.
                var i = end % stepSize
                if (i < 0) {
                    i += stepSize
                }
                var i2 = start % stepSize
                if (i2 < 0) {
                    i2 += stepSize
                }
                i2 = (i - i2) % stepSize
                if (i2 < 0) {
                    i2 += stepSize
                }
                end -= i2
            }
        } else {
            // This branch is reached only with stepSize <= 0, so this check rejects exactly zero.
            if (stepSize >= 0) {
                throw IllegalArgumentException("Step is zero.")
            }
            if (start > end) {
                var abs = abs(stepSize)
                var i5 = start % abs
                if (i5 < 0) {
                    i5 += abs
                }
                abs = end % abs
                if (abs < 0) {
                    abs += -stepSize
                }
                abs = (i5 - abs) % (-stepSize)
                if (abs < 0) {
                    abs += -stepSize
                }
                end += abs
            }
        }
        return end
    }

    /**
     * Builds a DecimalFormat pattern with an explicit negative subpattern, the symbol as prefix,
     * grouping every three digits and exactly decimalPlaces forced fraction zeros. Example: (2,
     * "$") gives "$#,##0.00;-$#,##0.00".
     */
    fun buildCurrencyPattern(decimalPlaces: Int, currencySymbol: String): String {
        val sb = StringBuilder()
        // Handle dollar sign explicitly
        if (currencySymbol == "$") {
            // With zero places the pattern has no decimal point. Otherwise "0." forces one integer
            // digit, so 0.5 with 2 places formats as "$0.50".
            if (decimalPlaces == 0) {
                sb.append("$#,###")
            } else {
                sb.append("$#,##0.")
            }
            for (i in 0..<decimalPlaces) {
                sb.append('0')
            }
            if (decimalPlaces == 0) {
                sb.append(";-$#,###")
            } else {
                sb.append(";-$#,##0.")
            }
            for (i in 0..<decimalPlaces) {
                sb.append('0')
            }
        } else if (TextUtils.equals(currencySymbol, "IDR")) {
            if (decimalPlaces == 0) {
                sb.append("#,###")
            } else {
                sb.append("#,##0.")
            }
            for (i in 0..<decimalPlaces) {
                sb.append('0')
            }
            if (decimalPlaces == 0) {
                sb.append(";-#,###")
            } else {
                sb.append(";-#,##0.")
            }
            for (i in 0..<decimalPlaces) {
                sb.append('0')
            }
        } else if (TextUtils.equals(currencySymbol, "Rp")) {
            if (decimalPlaces == 0) {
                sb.append("Rp#,###")
            } else {
                sb.append("Rp#,##0.")
            }
            for (i in 0..<decimalPlaces) {
                sb.append('0')
            }
            if (decimalPlaces == 0) {
                sb.append(";-Rp#,###")
            } else {
                sb.append(";-Rp#,##0.")
            }
            for (i in 0..<decimalPlaces) {
                sb.append('0')
            }
        } else {
            if (decimalPlaces == 0) {
                sb.append(currencySymbol)
                sb.append("#,###")
            } else {
                sb.append(currencySymbol)
                sb.append("#,##0.")
            }
            for (i in 0..<decimalPlaces) {
                sb.append('0')
            }
            if (decimalPlaces == 0) {
                sb.append(";-")
                sb.append(currencySymbol)
                sb.append("#,###")
            } else {
                sb.append(";-")
                sb.append(currencySymbol)
                sb.append("#,##0.")
            }
            for (i in 0..<decimalPlaces) {
                sb.append('0')
            }
        }
        return sb.toString()
    }

    /**
     * Looks up android.os.Looper reflectively so the check also runs where the Android framework
     * classes are absent. Any lookup or invocation failure gives false, and true means
     * getMainLooper returned non-null.
     */
    fun hasMainLooper(): Boolean {
        val hasMainLooper: Boolean
        try {
            hasMainLooper =
                Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper")
                    .invoke(null) != null
        } catch (e: ClassNotFoundException) {
            return false
        } catch (e: NoSuchMethodException) {
            return false
        } catch (e: IllegalAccessException) {
            return false
        } catch (e: InvocationTargetException) {
            return false
        }
        return hasMainLooper
    }

    /**
     * True when dest lies toward direction from source. For RIGHT, dest must start after source's
     * left edge (or at or after its right edge) and must reach past source's right edge. Example
     * for RIGHT with source 0..100: dest 50..150 gives true, and dest 0..150 gives false.
     */
    fun isInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
        if (direction != View.FOCUS_LEFT) {
            if (direction != View.FOCUS_UP) {
                if (direction != View.FOCUS_RIGHT) {
                    if (direction != View.FOCUS_DOWN) {
                        throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    } else if ((source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom) {
                        return true
                    }
                } else if ((source.left < dest.left || source.right <= dest.left) && source.right < dest.right) {
                    return true
                }
            } else if ((source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top) {
                return true
            }
        } else if ((source.right > dest.right || source.left >= dest.right) && source.left > dest.left) {
            return true
        }
        return false
    }

    /**
     * Gap between the source's leading edge and dest's nearest edge, clamped to 0 on overlap.
     * Example for LEFT: source.left 200 with dest.right 150 gives 50, and with dest.right 250 it
     * gives 0.
     */
    fun getEdgeDistance(direction: Int, source: Rect, dest: Rect): Int {
        val edge1: Int
        val edge2: Int
        if (direction != View.FOCUS_LEFT) {
            if (direction != View.FOCUS_UP) {
                if (direction != View.FOCUS_RIGHT) {
                    if (direction == View.FOCUS_DOWN) {
                        edge1 = dest.top
                        edge2 = source.bottom
                    } else {
                        throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    }
                } else {
                    edge1 = dest.left
                    edge2 = source.right
                }
            } else {
                edge1 = source.top
                edge2 = dest.bottom
            }
        } else {
            edge1 = source.left
            edge2 = dest.right
        }
        return Math.max(0, edge1 - edge2)
    }

    /**
     * Measures along the axis perpendicular to the move. Vertical centres are compared for
     * LEFT/RIGHT and horizontal centres for UP/DOWN, with integer halving. Example: top 0 and
     * height 100 gives centre 50, and top 30 and height 41 also gives 50, so the distance is 0.
     */
    fun getCenterDistance(direction: Int, source: Rect, dest: Rect): Int {
        if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
            if (direction != View.FOCUS_UP && direction != View.FOCUS_DOWN) {
                throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            return abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2))
        }
        return abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2))
    }

    fun walkParents(inputConnection: InputConnection?, editorInfo: EditorInfo?, view: View) {
        // With a non-null connection, editorInfo must not be null, or !! throws.
        if (inputConnection == null || editorInfo!!.hintText != null) return
        // Climbs the parent chain while each parent is a View and stops at the first non-View
        // parent or null.
        var parent = view.parent
        while (parent is View) {
            parent = (parent as View).parent
        }
    }

    /**
     * Loads the class by name and calls its no-arg constructor. A missing class raises
     * IllegalArgumentException, and constructor or access failures become a RuntimeException
     * carrying the cause.
     */
    fun instantiateGlideModule(className: String?): GlideModule {
        val moduleClass: Class<*> = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
        }
        val obj: Any = try {
            moduleClass.getDeclaredConstructor()
                .newInstance()
        } catch (e: InstantiationException) {
            throwInstantiationError(moduleClass, e)
        } catch (e: IllegalAccessException) {
            throwInstantiationError(moduleClass, e)
        } catch (e: NoSuchMethodException) {
            throwInstantiationError(moduleClass, e)
        } catch (e: InvocationTargetException) {
            throwInstantiationError(moduleClass, e)
        }
        // newInstance returns Any, so the type is checked only after construction, and a
        // non-GlideModule instance raises RuntimeException.
        if (obj !is GlideModule) throw RuntimeException("Expected instanceof GlideModule, but found: " + obj)
        return obj
    }

    /**
     * The Nothing return type lets each catch branch at 329-335 serve as a value of the try
     * expression that assigns obj.
     */
    fun throwInstantiationError(
        clazz: Class<*>?, e: ReflectiveOperationException
    ): Nothing {
        throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
    }

    /**
     * Counterpart of addUnique: it removes the first equal element and returns null once the list
     * is empty, so callers storing the result drop empty lists. Example: removeUnique(x, [x])
     * returns null, and a null list returns null.
     */
    fun removeUnique(t: Any?, list: ArrayList<Any?>?): ArrayList<Any?>? {
        var list = list
        if (list != null) {
            list.remove(t)
            if (list.isEmpty()) {
                list = null
            }
        }
        return list
    }

    fun setViewTreeSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner) {
        // Stores the owner under the androidx.savedstate tag id that the library reads when
        // resolving an owner from a view tree.
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
    }

    fun tintDrawable(drawable: Drawable?, color: Int) {
        // A null drawable makes !! throw before any tint is applied.
        DrawableCompat.setTint(drawable!!, color)
    }

    /**
     * Unwraps one level only. Non-wrapped or null drawables come back as given.
     */
    fun unwrapDrawable(drawable: Drawable?): Drawable? {
        if (drawable is WrappedDrawable) {
            return drawable.wrappedDrawable
        }
        return drawable
    }


    @JvmStatic
    fun truncateToScale(scale: Int, s: String?): String? {
        return try {
            val bigDecimal = BigDecimal(s)
            bigDecimal.setScale(scale, RoundingMode.DOWN).toPlainString()
        } catch (e: Exception) {
            s
        }
    }

    @JvmStatic
    fun formatUsdt(input: String?): String? {
        var newInput = input
        try {
            if (TextUtils.equals("USDT", "USDT")) {
                val bigDecimal = BigDecimal(newInput)
                newInput = bigDecimal.setScale(4, RoundingMode.DOWN).toPlainString()
            }
        } catch (e: Exception) {
            // Not a number: the input is shown as it is
        }
        return EditTextUtils.concat(newInput, " USDT")
    }

    @JvmStatic
    fun formatCurrency(prefix: String?, currencySymbol: String?, input: String?, suffix: String?): String? {
        var newInput = input
        try {
            val bigDecimal = BigDecimal(newInput)
            newInput = bigDecimal.setScale(4, RoundingMode.DOWN).toPlainString()
            // Example with prefix "": "1234.56789" truncates to "1234.5678", formats as
            // "$1,234.5678" and has its "$" removed, giving "1,234.5678".
            if (TextUtils.equals(currencySymbol, "$")) {
                val symbols = DecimalFormatSymbols()
                val pattern = buildCurrencyPattern(4, currencySymbol!!)
                var res = DecimalFormat(pattern, symbols).format(newInput.toDouble())
                if (TextUtils.isEmpty(prefix)) {
                    res = res.replace(currencySymbol, "")
                }
                return prefix + res + suffix
            } else if (TextUtils.equals(currencySymbol, "IDR")) {
                val symbols = DecimalFormatSymbols()
                symbols.decimalSeparator = ','
                symbols.groupingSeparator = '.'
                val pattern = buildCurrencyPattern(0, currencySymbol!!)
                val res = DecimalFormat(pattern, symbols).format(newInput.toDouble())
                return prefix + res + suffix
            } else if (TextUtils.equals(currencySymbol, "-$")) {
                val symbols = DecimalFormatSymbols()
                val pattern = buildCurrencyPattern(4, currencySymbol!!)
                var res = DecimalFormat(pattern, symbols).format(("-" + newInput).toDouble())
                if (TextUtils.isEmpty(prefix)) {
                    res = res.replace(currencySymbol, "")
                }
                return prefix + res + suffix
            } else if (TextUtils.equals(currencySymbol, "$-")) {
                val symbols = DecimalFormatSymbols()
                val pattern = buildCurrencyPattern(4, currencySymbol!!)
                var res = DecimalFormat(pattern, symbols).format(("-" + newInput).toDouble())
                if (TextUtils.isEmpty(prefix)) {
                    res = res.replace(currencySymbol, "")
                }
                return prefix + res + suffix
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return prefix + newInput + suffix
    }

    @JvmStatic
    fun formatDollar(input: String?): String? {
        var newInput = input
        var prefix = ""
        var currencySymbol = "\$"
        try {
            val decimalPlaces = BigDecimal(newInput).scale()
            val bigDecimal = BigDecimal(newInput)
            newInput = bigDecimal.setScale(decimalPlaces, RoundingMode.DOWN).toPlainString()
            if (TextUtils.equals(currencySymbol, "$")) {
                val symbols = DecimalFormatSymbols()
                val pattern = buildCurrencyPattern(decimalPlaces, currencySymbol)
                var res = DecimalFormat(pattern, symbols).format(newInput.toDouble())
                if (TextUtils.isEmpty(prefix)) {
                    res = res.replace(currencySymbol, "")
                }
                return res
            } else if (TextUtils.equals(currencySymbol, "-$")) {
                val symbols = DecimalFormatSymbols()
                val pattern = buildCurrencyPattern(decimalPlaces, currencySymbol)
                var res = DecimalFormat(pattern, symbols).format(("-" + newInput).toDouble())
                if (TextUtils.isEmpty(prefix)) {
                    res = res.replace(currencySymbol, "")
                }
                return res
            } else if (TextUtils.equals(currencySymbol, "$-")) {
                val symbols = DecimalFormatSymbols()
                val pattern = buildCurrencyPattern(decimalPlaces, currencySymbol)
                var res = DecimalFormat(pattern, symbols).format(("-" + newInput).toDouble())
                if (TextUtils.isEmpty(prefix)) {
                    res = res.replace(currencySymbol, "")
                }
                return res
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the text is not a number, and it hands the text to EditTextUtils.concat
        // with the empty prefix.
        return EditTextUtils.concat(prefix, newInput)
    }

    @JvmStatic
    fun formatCurrencyWithScale(currencySymbol: String?, input: String?, suffix: String?): String? {
        var newInput = input
        var prefix = ""
        try {
            val decimalPlaces = BigDecimal(newInput).scale()
            val bigDecimal = BigDecimal(newInput)
            newInput = bigDecimal.setScale(decimalPlaces, RoundingMode.DOWN).toPlainString()
            if (TextUtils.equals(currencySymbol, "$")) {
                val symbols = DecimalFormatSymbols()
                val pattern = buildCurrencyPattern(decimalPlaces, currencySymbol!!)
                var res = DecimalFormat(pattern, symbols).format(newInput.toDouble())
                if (TextUtils.isEmpty(prefix)) {
                    res = res.replace(currencySymbol, "")
                }
                return res + suffix
            } else if (TextUtils.equals(currencySymbol, "IDR")) {
                val symbols = DecimalFormatSymbols()
                symbols.decimalSeparator = ','
                symbols.groupingSeparator = '.'
                val pattern = buildCurrencyPattern(0, currencySymbol!!)
                val res = DecimalFormat(pattern, symbols).format(newInput.toDouble())
                return res + suffix
            } else if (TextUtils.equals(currencySymbol, "-$")) {
                val symbols = DecimalFormatSymbols()
                val pattern = buildCurrencyPattern(decimalPlaces, currencySymbol!!)
                var res = DecimalFormat(pattern, symbols).format(("-" + newInput).toDouble())
                if (TextUtils.isEmpty(prefix)) {
                    res = res.replace(currencySymbol, "")
                }
                return res + suffix
            } else if (TextUtils.equals(currencySymbol, "$-")) {
                val symbols = DecimalFormatSymbols()
                val pattern = buildCurrencyPattern(decimalPlaces, currencySymbol!!)
                var res = DecimalFormat(pattern, symbols).format(("-" + newInput).toDouble())
                if (TextUtils.isEmpty(prefix)) {
                    res = res.replace(currencySymbol, "")
                }
                return res + suffix
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Non-numeric text or an unmatched symbol ends here, passing the empty prefix, the text
        // and the suffix to EditTextUtils.surround.
        return EditTextUtils.surround(prefix, newInput, suffix)
    }
}
