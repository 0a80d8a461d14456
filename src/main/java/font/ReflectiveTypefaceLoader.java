/*
 * Creates a Typeface from one font family by calling Typeface's non-public
 * createFromFamiliesWithDefault through reflection, using the family class and method handle kept
 * by the base class.
 */
package font;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi28Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceLoader extends TypefaceCompatApi28Impl {
    @Override
    public final Typeface createFromFamiliesWithDefault(Object family) {
        try {
            // The target takes an array of families, so the single family is wrapped in a
            // one-element array of the family class.
            Object familyArray = Array.newInstance(mFontFamily, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, familyArray, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> familyClass) throws NoSuchMethodException {
        final Method method = Typeface.class.getDeclaredMethod(
                "createFromFamiliesWithDefault", Array.newInstance(familyClass, 1).getClass(),
                String.class, int.class, int.class
        );
        // setAccessible lets the declared method be invoked even though it is not public.
        method.setAccessible(true);
        return method;
    }
}
