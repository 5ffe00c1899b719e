/*
 * Holds process-wide static state: a settings store, empty plan and offer lists, and a config
 * placeholder, all created when the class first loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Registry {

   public static SettingsStore settingsStore=new SettingsStore();
   public static List<PlanItem> planItems;
   public static List<OfferItem> offerItems;
   public static Placeholder configStore;

   static {

       planItems=new ArrayList<>();
       offerItems=new ArrayList<>();
       configStore=new Placeholder();
   }
}
