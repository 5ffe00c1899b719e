/*
 * Holds integer constants; the inset-shadow one is set in a static block, so it is not inlined as
 * a compile-time constant.
 */
package unnamed;

public final class CardViewDimens {
   public static final int cardview_compat_inset_shadow;
   public static final int cardview_default_elevation = 2131165263;
   public static final int cardview_default_radius = 2131165264;

   static {
      cardview_compat_inset_shadow = 2131165262;
   }
}
