package com.dravovik.rbldmr.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.dravovik.R;
import com.dravovik.ipaydmr.activity.IPayTransferActivity;

import unnamed.AppConstants;
import unnamed.TransferModeListener;

/**
 * The RBL transfer: the iPay transfer form, sent for the RBL sender to the RBL transfer URL.
 */
public class RBLTransferActivity extends IPayTransferActivity {

    /**
     * Lets code outside the class set the transfer type that the transfer sends.
     */
    public static void setTransferMode(RBLTransferActivity activity, String mode) {
        activity.transferType = mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RadioGroup) findViewById(R.id.transfer_type)).setOnCheckedChangeListener(new TransferModeListener(this));
        // Set after super.onCreate, so the RBL sender and URL replace whatever the base screen
        // set.
        senderMobile = session.getRblCustomer();
        url = AppConstants.rblRechargeUrl;
    }
}
