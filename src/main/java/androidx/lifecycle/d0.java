/*
 * Collects unrelated static helpers and small interface implementations. The static helpers read
 * theme colours, test whether a colour is light through an sRGB-to-XYZ conversion, clamp integers
 * and blend a faded overlay over a background. The instance methods serve the four implemented
 * interfaces: an identity mapping, wrapping a message in a KeyPrimitive, obtaining a
 * KeyPairGenerator and forwarding a callback to an EventReceiver. d0 declares no instance fields,
 * so its shared static instances hold no state.
 */
package androidx.lifecycle;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import attr.AttrResolver;
import color.ColorMath;
import internal.DefaultProvider;
import internal.EventReceiver;
import internal.KeyPrimitive;
import internal.KeyProto;
import internal.ListenerAction;
import internal.LongMapper;
import internal.ModeHandler;
import internal.PrimitiveFactory;
import internal.ProviderFactory;
import proto.Message;
import res.ResourceColors;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class d0 implements LongMapper, PrimitiveFactory, ListenerAction, ProviderFactory {

  public static final d0 g = new d0();

  public static final d0 h = new d0();

  public static final ModeHandler i = new ModeHandler(2);
  public static final DefaultProvider j = new DefaultProvider();

  public static final d0 k = new d0();
  /**
   * A non-zero resourceId means the attribute points at a colour resource, loaded through
   * ResourceColors; zero means the colour is stored inline in data.
   */
  public static int getColor(View view, int attribute) {
    Context context = view.getContext();
    TypedValue typedValue = AttrResolver.resolveRequired(attribute, view.getContext(), view.getClass().getCanonicalName());
    int resourceId = typedValue.resourceId;
    return (resourceId != 0) ? ResourceColors.getColor(context, resourceId) : typedValue.data;
  }

  // true when the relative luminance (Y of XYZ) is above one half
  public static boolean isColorLight(int argb) {
    // A zero argb skips the conversion and returns false; for any other colour alpha is ignored,
    // since only red, green and blue feed the luminance.
    if (argb != 0) {
      // The per-thread array is reused across calls, so none is allocated each time; X and Z are
      // written into it, though only Y decides the result.
      ThreadLocal tempArray = ColorMath.tempArray;
      double[] xyz = (double[]) tempArray.get();
      if (xyz == null) {
        xyz = new double[3];
        tempArray.set(xyz);
      }
      int red = Color.red(argb);
      int green = Color.green(argb);
      int blue = Color.blue(argb);
      if (xyz.length != 3) {
        throw new IllegalArgumentException("outXyz must have a length of 3.");
      }
      // sRGB channels to linear values
      double linearRed = red / 255.0;
      if (linearRed < 0.04045) {
        linearRed = linearRed / 12.92;
      } else {
        linearRed = Math.pow((linearRed + 0.055) / 1.055, 2.4);
      }
      double linearGreen = green / 255.0;
      if (linearGreen < 0.04045) {
        linearGreen = linearGreen / 12.92;
      } else {
        linearGreen = Math.pow((linearGreen + 0.055) / 1.055, 2.4);
      }
      double linearBlue = blue / 255.0;
      if (linearBlue < 0.04045) {
        linearBlue = linearBlue / 12.92;
      } else {
        linearBlue = Math.pow((linearBlue + 0.055) / 1.055, 2.4);
      }
      xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0;
      double luminance = xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0;
      xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0;
      // Example: white gives linear channels of 1.0, so Y is 100 and the test passes; mid-grey 128
      // linearises to about 0.216, giving Y near 21.6 and false.
      if (luminance / 100.0 > 0.5) {
        return true;
      }
    }
    return false;
  }

  public static int clamp(int value, int min, int max) {
    return (value < min) ? min : ((value > max) ? max : value);
  }

  public static int getColor(Context context, int defAttr, int defResId) {
    TypedValue typedValue = AttrResolver.resolve(context, defAttr);
    if (typedValue != null) {
      defAttr = typedValue.resourceId;
      return (defAttr != 0) ? ResourceColors.getColor(context, defAttr) : typedValue.data;
    }
    // When the attribute does not resolve, the third argument is returned directly as the colour,
    // not looked up as a resource.
    return defResId;
  }

  public static int layer(int background, int overlay, float alpha) {
    // The overlay's own alpha is scaled by the factor and rounded before compositing; an opaque
    // overlay at 0.5 gets alpha round(127.5) = 128.
    return ColorMath.composite(ColorMath.withAlpha(overlay, Math.round(Color.alpha(overlay) * alpha)), background);
  }

  @Override
  public long a(long value) {
    return value;
  }

  /**
   * The message must be a KeyProto, or the cast throws ClassCastException.
   */
  @Override
  public Object b(Message message) throws GeneralSecurityException {
    return new KeyPrimitive((KeyProto) message);
  }

  /**
   * With no provider, KeyPairGenerator searches the installed providers in preference order.
   */
  @Override
  public Object d(String instance, Provider provider) throws NoSuchAlgorithmException {
    if (provider == null) {
      return KeyPairGenerator.getInstance(instance);
    }

    return KeyPairGenerator.getInstance(instance, provider);
  }

  /**
   * The argument must be an EventReceiver; anything else throws ClassCastException.
   */
  @Override
  public void e_4(Object obj) {
    ((EventReceiver) obj).onEvent();
  }
}
