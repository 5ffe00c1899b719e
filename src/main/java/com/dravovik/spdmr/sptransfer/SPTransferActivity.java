package com.dravovik.spdmr.sptransfer;

/**
 * The transfer opened from a beneficiary row: the same screen as SPReTransferActivity.
 */
public class SPTransferActivity extends SPReTransferActivity {
}
