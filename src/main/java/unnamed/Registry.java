package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Static holders shared by all code in the process. The lists start empty, and every reader sees
 * the same instances.
 */
public class Registry {

   public static SettingsStore settingsStore=new SettingsStore();
   public static Placeholder configStore;

   static {

       configStore=new Placeholder();
   }
}
