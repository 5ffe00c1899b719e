package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Static holders shared by all code in the process. The lists start empty, and every reader sees
 * the same instances.
 */
public class Registry {

   public static SettingsStore settingsStore=new SettingsStore();
   public static List<ReceiptItem> receiptItems ;
   public static List<PlanItem> planItems;
   public static List<OfferItem> offerItems;
   public static List<HistoryItem2> historyItems;
   public static Placeholder configStore;
   public static TokenStore tokenStore;

   static {

       receiptItems=new ArrayList<>();
       planItems=new ArrayList<>();
       offerItems=new ArrayList<>();
       historyItems=new ArrayList<>();
       configStore=new Placeholder();
       tokenStore=new TokenStore();
   }
}
