/*
 * Handles a tap on an operator list row. It first stores the row's name, code and category on the
 * OperatorsActivity through its static setters, then opens the screen that matches the activity's
 * heading. Every branch sends the same four extras (heading, operator name, code and category) and
 * plays the same slide transition, so the branches differ only in the target class. The heading is
 * tested against the AppConstants headings in a fixed order, from prepaid to other. A heading that
 * matches none of them starts no screen, but the operator fields set at the start stay changed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravovik.R;
import com.dravovik.activity.DTHCActivity;
import com.dravovik.activity.DataCardActivity;
import com.dravovik.activity.DthActivity;
import com.dravovik.activity.ElectricityActivity;
import com.dravovik.activity.GasActivity;
import com.dravovik.activity.InsuranceActivity;
import com.dravovik.activity.OperatorsActivity;
import com.dravovik.activity.PostpaidActivity;
import com.dravovik.activity.PrepaidActivity;

/**
 * Each click both records the chosen operator and picks the next screen from the current heading.
 */
public class OperatorsItemClickListener
        implements AdapterView.OnItemClickListener {
    /**
     * Screen whose static accessors keep the chosen operator and heading, and whose context starts
     * each next screen; that context must be an Activity or the casts below throw
     * ClassCastException.
     */
    public final OperatorsActivity activity;

    public OperatorsItemClickListener(OperatorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The three setters run before any heading test, so every branch reads back the name, code
        // and category just stored for this position and not an earlier pick.
        OperatorsActivity.setOperatorName(this.activity, OperatorsActivity.getOperatorNameAtIndex(this.activity, position));
        OperatorsActivity.setOperatorCode(this.activity, OperatorsActivity.getOperatorCodeAtIndex(this.activity, position));
        OperatorsActivity.setOperatorCategory(this.activity, OperatorsActivity.getOperatorCategoryAtIndex(this.activity, position));
        Intent intent;
        // Headings are compared with equals, so matching is exact and case-sensitive. getHeading
        // is called again for each test and must not return null, or the click throws.
        if (OperatorsActivity.getHeading(this.activity).equals(AppConstants.HEADING_PREPAID)) {
            // Prepaid opens PrepaidActivity. overridePendingTransition right after startActivity
            // applies slide_right to the entering screen and abc_anim to the leaving one, and
            // every branch repeats that pair in the same order.
            intent = new Intent(this.activity.context, PrepaidActivity.class);
            intent.putExtra(AppConstants.EXTRA_HEADING, OperatorsActivity.getHeading(this.activity));
            intent.putExtra(AppConstants.EXTRA_OPERATOR_NAME, OperatorsActivity.getOperatorName(this.activity));
            intent.putExtra(AppConstants.EXTRA_OPERATOR_CODE, OperatorsActivity.getOperatorCode(this.activity));
            intent.putExtra(AppConstants.EXTRA_OPERATOR_CATEGORY, OperatorsActivity.getOperatorCategory(this.activity));
            ((Activity) this.activity.context).startActivity(intent);
            ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else {
            // Postpaid is tested only after prepaid fails; this branch differs from the first only
            // in opening PostpaidActivity.
            if (OperatorsActivity.getHeading(this.activity).equals(AppConstants.HEADING_POSTPAID)) {
                intent = new Intent(this.activity.context, PostpaidActivity.class);
                intent.putExtra(AppConstants.EXTRA_HEADING, OperatorsActivity.getHeading(this.activity));
                intent.putExtra(AppConstants.EXTRA_OPERATOR_NAME, OperatorsActivity.getOperatorName(this.activity));
                intent.putExtra(AppConstants.EXTRA_OPERATOR_CODE, OperatorsActivity.getOperatorCode(this.activity));
                intent.putExtra(AppConstants.EXTRA_OPERATOR_CATEGORY, OperatorsActivity.getOperatorCategory(this.activity));
                ((Activity) this.activity.context).startActivity(intent);
                ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else {
                // RechargeActivity has no import, so it resolves to a class in this same package,
                // unlike the screens imported from the activity package.
                if (OperatorsActivity.getHeading(this.activity).equals(AppConstants.HEADING_RECHARGE)) {
                    intent = new Intent(this.activity.context, RechargeActivity.class);
                    intent.putExtra(AppConstants.EXTRA_HEADING, OperatorsActivity.getHeading(this.activity));
                    intent.putExtra(AppConstants.EXTRA_OPERATOR_NAME, OperatorsActivity.getOperatorName(this.activity));
                    intent.putExtra(AppConstants.EXTRA_OPERATOR_CODE, OperatorsActivity.getOperatorCode(this.activity));
                    intent.putExtra(AppConstants.EXTRA_OPERATOR_CATEGORY, OperatorsActivity.getOperatorCategory(this.activity));
                    ((Activity) this.activity.context).startActivity(intent);
                    ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                } else {
                    // Data card opens DataCardActivity with the same extras under the same keys,
                    // so the target screen reads them the same way as the others.
                    if (OperatorsActivity.getHeading(this.activity).equals(AppConstants.HEADING_DATA_CARD)) {
                        intent = new Intent(this.activity.context, DataCardActivity.class);
                        intent.putExtra(AppConstants.EXTRA_HEADING, OperatorsActivity.getHeading(this.activity));
                        intent.putExtra(AppConstants.EXTRA_OPERATOR_NAME, OperatorsActivity.getOperatorName(this.activity));
                        intent.putExtra(AppConstants.EXTRA_OPERATOR_CODE, OperatorsActivity.getOperatorCode(this.activity));
                        intent.putExtra(AppConstants.EXTRA_OPERATOR_CATEGORY, OperatorsActivity.getOperatorCategory(this.activity));
                        ((Activity) this.activity.context).startActivity(intent);
                        ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } else {
                        // DTH and DTHC are separate headings tested in turn; because each test is
                        // an exact match, the DTH test never catches a DTHC heading.
                        if (OperatorsActivity.getHeading(this.activity).equals(AppConstants.HEADING_DTH)) {
                            intent = new Intent(this.activity.context, DthActivity.class);
                            intent.putExtra(AppConstants.EXTRA_HEADING, OperatorsActivity.getHeading(this.activity));
                            intent.putExtra(AppConstants.EXTRA_OPERATOR_NAME, OperatorsActivity.getOperatorName(this.activity));
                            intent.putExtra(AppConstants.EXTRA_OPERATOR_CODE, OperatorsActivity.getOperatorCode(this.activity));
                            intent.putExtra(AppConstants.EXTRA_OPERATOR_CATEGORY, OperatorsActivity.getOperatorCategory(this.activity));
                            ((Activity) this.activity.context).startActivity(intent);
                            ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else {
                            // DTHC opens DTHCActivity, reached only when every heading tested
                            // above has failed to match.
                            if (OperatorsActivity.getHeading(this.activity).equals(AppConstants.HEADING_DTHC)) {
                                intent = new Intent(this.activity.context, DTHCActivity.class);
                                intent.putExtra(AppConstants.EXTRA_HEADING, OperatorsActivity.getHeading(this.activity));
                                intent.putExtra(AppConstants.EXTRA_OPERATOR_NAME, OperatorsActivity.getOperatorName(this.activity));
                                intent.putExtra(AppConstants.EXTRA_OPERATOR_CODE, OperatorsActivity.getOperatorCode(this.activity));
                                intent.putExtra(AppConstants.EXTRA_OPERATOR_CATEGORY, OperatorsActivity.getOperatorCategory(this.activity));
                                ((Activity) this.activity.context).startActivity(intent);
                                ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                            } else {
                                // Electricity opens ElectricityActivity. This branch and the gas
                                // and insurance branches after it follow the same pattern, each
                                // opening its own screen.
                                if (OperatorsActivity.getHeading(this.activity).equals(AppConstants.HEADING_ELECTRICITY)) {
                                    intent = new Intent(this.activity.context, ElectricityActivity.class);
                                    intent.putExtra(AppConstants.EXTRA_HEADING, OperatorsActivity.getHeading(this.activity));
                                    intent.putExtra(AppConstants.EXTRA_OPERATOR_NAME, OperatorsActivity.getOperatorName(this.activity));
                                    intent.putExtra(AppConstants.EXTRA_OPERATOR_CODE, OperatorsActivity.getOperatorCode(this.activity));
                                    intent.putExtra(AppConstants.EXTRA_OPERATOR_CATEGORY, OperatorsActivity.getOperatorCategory(this.activity));
                                    ((Activity) this.activity.context).startActivity(intent);
                                    ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                } else {
                                    // Gas opens GasActivity with the same four extras and
                                    // transition.
                                    if (OperatorsActivity.getHeading(this.activity).equals(AppConstants.HEADING_GAS)) {
                                        intent = new Intent(this.activity.context, GasActivity.class);
                                        intent.putExtra(AppConstants.EXTRA_HEADING, OperatorsActivity.getHeading(this.activity));
                                        intent.putExtra(AppConstants.EXTRA_OPERATOR_NAME, OperatorsActivity.getOperatorName(this.activity));
                                        intent.putExtra(AppConstants.EXTRA_OPERATOR_CODE, OperatorsActivity.getOperatorCode(this.activity));
                                        intent.putExtra(AppConstants.EXTRA_OPERATOR_CATEGORY, OperatorsActivity.getOperatorCategory(this.activity));
                                        ((Activity) this.activity.context).startActivity(intent);
                                        ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                    } else {
                                        // Insurance opens InsuranceActivity; after it only the
                                        // other heading is left to test.
                                        if (OperatorsActivity.getHeading(this.activity).equals(AppConstants.HEADING_INSURANCE)) {
                                            intent = new Intent(this.activity.context, InsuranceActivity.class);
                                            intent.putExtra(AppConstants.EXTRA_HEADING, OperatorsActivity.getHeading(this.activity));
                                            intent.putExtra(AppConstants.EXTRA_OPERATOR_NAME, OperatorsActivity.getOperatorName(this.activity));
                                            intent.putExtra(AppConstants.EXTRA_OPERATOR_CODE, OperatorsActivity.getOperatorCode(this.activity));
                                            intent.putExtra(AppConstants.EXTRA_OPERATOR_CATEGORY, OperatorsActivity.getOperatorCategory(this.activity));
                                            ((Activity) this.activity.context).startActivity(intent);
                                            ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                        } else if (OperatorsActivity.getHeading(this.activity).equals(AppConstants.HEADING_OTHER)) {
                                            // Other is the last heading tested, and like
                                            // RechargeActivity its screen resolves from this
                                            // package because it is not imported.
                                            intent = new Intent(this.activity.context, OtherRechargeActivity.class);
                                            intent.putExtra(AppConstants.EXTRA_HEADING, OperatorsActivity.getHeading(this.activity));
                                            intent.putExtra(AppConstants.EXTRA_OPERATOR_NAME, OperatorsActivity.getOperatorName(this.activity));
                                            intent.putExtra(AppConstants.EXTRA_OPERATOR_CODE, OperatorsActivity.getOperatorCode(this.activity));
                                            intent.putExtra(AppConstants.EXTRA_OPERATOR_CATEGORY, OperatorsActivity.getOperatorCategory(this.activity));
                                            ((Activity) this.activity.context).startActivity(intent);
                                            ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
