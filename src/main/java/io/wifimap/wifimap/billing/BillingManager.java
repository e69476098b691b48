/*
 * Wraps the platform in-app billing service (API version 3, item type "inapp") for one-time
 * product purchases. The constructor starts binding the service; the connection callback checks
 * billing support and finishes setup by releasing a one-shot latch, so callers use awaitSetup to
 * wait for that result and every later operation calls checkConnected first. A purchase starts in
 * launchPurchaseFlow with request code 37634, and the activity result must be passed to
 * handleActivityResult, which reports the outcome to the PurchaseListener. queryPurchases pages
 * through owned items with a continuation token, consumeAllPurchases consumes each of them, and
 * dispose unbinds the service so that later operations fail.
 */
package io.wifimap.wifimap.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;

import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager {
    /**
     * Indexed by response code; describeResponseCode looks up only codes 1 to 8, so code 0 and any
     * unknown code get the numeric text alone.
     */
    private static final String[] RESPONSE_MESSAGES = {
            "Success", /* BILLING_RESPONSE_RESULT_OK = 0 */
            "User pressed back or canceled a dialog", /* BILLING_RESPONSE_RESULT_USER_CANCELED = 1 */
            "Network connection is down", /* BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2 */
            "Billing API version is not supported for the type requested", /* BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3 */
            "Requested product is not available for purchase", /* BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4 */
            "Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest", /* BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5 */
            "Fatal error during the API action", /* BILLING_RESPONSE_RESULT_ERROR = 6 */
            "Failure to purchase since item is already owned", /* BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7 */
            "Failure to consume since item is not owned" /* BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8 */
    };

    public interface PurchaseListener {
        void onPurchaseSuccess(PurchaseData data);

        void onAlreadyOwned();

        void onPurchaseError(BillingException e);

        void onPurchaseCancelled();
    }

    private boolean connected;

    private boolean disposed;

    /**
     * Count of one: released once by onSetupFinished, whether setup succeeded or failed, which
     * lets awaitSetup return in both cases.
     */
    final CountDownLatch connectedLatch = new CountDownLatch(1);

    private IInAppBillingService billingService;
    private final Context context;

    private final ServiceConnection serviceConnection;


    /**
     * Defaults to callbacks that do nothing, so results arriving before setPurchaseListener is
     * called are dropped.
     */
    private PurchaseListener purchaseListener = new PurchaseListener() {
        @Override
        public void onPurchaseSuccess(PurchaseData data) {

        }

        @Override
        public void onAlreadyOwned() {

        }

        @Override
        public void onPurchaseError(BillingException e) {

        }

        @Override
        public void onPurchaseCancelled() {

        }
    };

    public BillingManager(final Context context) {
        this.context = context;
        serviceConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that arrives after dispose is ignored, which leaves the latch
                // unreleased.
                if (!disposed) {
                    BillingManager.this.billingService = IInAppBillingService.Stub.asInterface(service);
                    String packageName = context.getPackageName();
                    try {
                        // Any response other than 0 marks setup as failed; the response is logged
                        // with its text when it has one.
                        int response = BillingManager.this.billingService.isBillingSupported(3, packageName, "inapp");
                        if (response != 0) {
                            BillingManager.logMessage("Error checking for billing support. " + BillingManager.describeResponseCode(response));
                            BillingManager.this.onSetupFinished(false);
                        } else {
                            BillingManager.this.onSetupFinished(true);
                        }
                    } catch (RemoteException e) {
                        BillingManager.logError("RemoteException while setting up in-app billing.", e);
                        BillingManager.this.onSetupFinished(false);
                    }
                }
            }

            public void onServiceDisconnected(ComponentName name) {
                // Clearing connected makes later operations fail in checkConnected; the latch
                // stays released, so awaitSetup then throws.
                BillingManager.this.billingService = null;
                BillingManager.this.connected = false;
            }
        };

        try {
            Intent billingServiceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            billingServiceIntent.setPackage("com.android.vending");
            // Binding is attempted only when some service answers the billing intent; otherwise
            // setup fails at once, so awaitSetup never waits on a bind that cannot happen.
            if(context.getPackageManager()!=null && context.getPackageManager().queryIntentServices(billingServiceIntent, 0)!=null
                    && !context.getPackageManager().queryIntentServices(billingServiceIntent, 0).isEmpty()){
                // Flag value 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not
                // already running.
                context.bindService(billingServiceIntent, this.serviceConnection, 1);
            } else {
                logMessage("Billing service unavailable on device.");
                onSetupFinished(false);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
            logMessage("Billing service unavailable on device.");
            onSetupFinished(false);
        }

    }

    private static int getResponseCode(Intent data) throws BillingException {
        return getResponseCode(data.getExtras());
    }

    private static int getResponseCode(Bundle extras) throws BillingException {
        int result;
        // A missing RESPONSE_CODE counts as 0 (success), a Long is narrowed to int, and any other
        // type throws.
        Object o = extras.get("RESPONSE_CODE");
        if (o == null) {
            result = 0;
        } else if (o instanceof Integer) {
            result = (Integer) o;
        } else if (o instanceof Long) {
            result = (int) ((Long) o).longValue();
        } else {
            throw new BillingException("Unexpected type for bundle response code: " + o.getClass().getName());
        }
        return result;
    }

    private void onSetupFinished(boolean success) {
        // Only success sets connected; the latch is released either way.
        if (success) {
            this.connected = true;
        }
        this.connectedLatch.countDown();
    }

    private static String describeResponseCode(int responseCode) {
        String responseCodeString = "Error with code: " + responseCode;
        // Example: 7 gives "Error with code: 7, message: Failure to purchase since item is already
        // owned", while 0 or 12 gives just "Error with code: 0" or "Error with code: 12".
        if (responseCode > 0 && responseCode < RESPONSE_MESSAGES.length) {
            responseCodeString = responseCodeString + ", message: " + RESPONSE_MESSAGES[responseCode];
        }
        return responseCodeString;
    }

    private static void logError(String msg, Throwable t) {
        ErrorReporter.logMessage("Billing: " + msg);
        ErrorReporter.logException(t);
    }

    private static void logMessage(String msg) {
        ErrorReporter.logMessage("Billing: " + msg);
    }

    private void checkConnected() throws BillingException {
        // Disposal is checked first, so a disposed manager reports being disposed even if it was
        // never connected.
        if (this.disposed) {
            throw new BillingException("BillingManager is disposed.");
        } else if (!this.connected) {
            throw new BillingException("BillingManager is not connected.");
        }
    }

    public SkuData querySkuDetails(final String sku) throws BillingException {
        try {
            checkConnected();
            Bundle querySkus = new Bundle();
            // Asks for a single SKU, then scans the returned details for the entry whose productId
            // matches it; when none matches, it throws "Product not found".
            querySkus.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(Arrays.asList(new String[]{sku})));
            Bundle skuDetails = this.billingService.getSkuDetails(3, this.context.getPackageName(), "inapp", querySkus);
            int response = getResponseCode(skuDetails);
            if (response != 0) {
                throw new BillingException(response, "Failed to retrieve info for product: " + sku + ". " + describeResponseCode(response));
            }
            for (String thisResponse : skuDetails.getStringArrayList("DETAILS_LIST")) {
                JSONObject object = new JSONObject(thisResponse);
                if (sku.equals(object.getString("productId"))) {
                    return new SkuData(object);
                }
            }
            throw new BillingException("Product not found: " + sku);
        } catch (BillingException e) {
            throw e;
        } catch (Exception e) {
            throw new BillingException(e);
        }
    }

    public void consumeAllPurchases() throws BillingException {
        // Consumes items one by one; the first failure throws and leaves the remaining items
        // unconsumed.
        for (PurchaseData purchaseData : queryPurchases()) {
            consumePurchase(purchaseData.token, purchaseData.sku);
        }

    }

    public void launchPurchaseFlow(Activity activity, String sku) throws BillingException {
        try {

            checkConnected();
            // A fresh random payload is sent with every buy request; this class does not keep it.
            String developerPayload = UUID.randomUUID().toString();

            Bundle buyIntentBundle = this.billingService.getBuyIntent(3, context.getPackageName(), sku, "inapp", developerPayload);
            int response = getResponseCode(buyIntentBundle);
            if (response == 0) {

                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // The request code 37634 must match the one handleActivityResult checks, otherwise
                // the result is never handled here.
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 37634, new Intent(), 0, 0, 0);

            }else if (response == 7) {
                purchaseListener.onAlreadyOwned();
            } else {
                throw new BillingException(response, "Unable to buy item. " + describeResponseCode(response));
            }
        } catch (BillingException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new BillingException(e);
        }
    }

    public void setPurchaseListener(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public void consumePurchase(String token, String sku) throws BillingException {
        checkConnected();
        try {
            int response = this.billingService.consumePurchase(3, this.context.getPackageName(), token);
            // Response 8 (item not owned) is treated like success, so consuming a token that was
            // already consumed does not throw.
            if (response == 0 || response == 8) {
                return;
            }
            throw new BillingException(response, "Error consuming sku: " + sku + ". " + describeResponseCode(response));
        } catch (RemoteException e) {
            throw new BillingException(e);
        }
    }


    /**
     * Returns false only for other request codes; for 37634 it always returns true, and failures
     * go to onPurchaseError instead of being thrown.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 37634) {
            return false;
        }
        try {

            checkConnected();

            if (data == null) {
                throw new BillingException("Null data in IAB activity result.");
            }
            int responseCode = getResponseCode(data);
            String purchaseDataJson = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            switch (resultCode) {
                // Result code 0 is Activity.RESULT_CANCELED and -1 is Activity.RESULT_OK.
                case 0:
                    purchaseListener.onPurchaseCancelled();
                    break;
                case -1:
                    if (responseCode == 0) {

                        if (purchaseDataJson == null || dataSignature == null) {
                            throw new BillingException("Either purchaseDataJson or dataSignature is null.");
                        }
                        PurchaseData purchaseData;
                        try {
                            purchaseData = new PurchaseData(purchaseDataJson, dataSignature);
                        } catch (JSONException e) {
                            throw new BillingException(e);
                        }
                        purchaseListener.onPurchaseSuccess(purchaseData);
                        return true;
                    } else if (responseCode == 7) {
                        if (purchaseDataJson == null || dataSignature == null) {
                            throw new BillingException("Either purchaseDataJson or dataSignature is null.");
                        }

                        PurchaseData purchaseData;

                        Analytics.trackEvent("INAPP", "Payment", "ALREADY_OWNS");

                        try {
                            purchaseData = new PurchaseData(purchaseDataJson, dataSignature);
                        } catch (JSONException e) {
                            throw new BillingException(e);
                        }

                        purchaseListener.onPurchaseSuccess(purchaseData);
                        break;

                    } else {
                        throw new BillingException("In-app billing response. " + describeResponseCode(responseCode));
                    }
                default:
                    throw new BillingException(responseCode, "Unknown resultCode: " + resultCode + ". " + describeResponseCode(responseCode));
            }
        } catch (BillingException e) {
            purchaseListener.onPurchaseError(e);
        }
        return true;
    }


    /**
     * Blocks until setup finishes. Binding callbacks arrive on the main thread, so calling this
     * there while binding is pending blocks the thread that would release the latch. An interrupt
     * is swallowed and the connected check decides the result.
     */
    public void awaitSetup() throws BillingException {
        try {
            this.connectedLatch.await();
        } catch (InterruptedException e) {
        }
        if (!this.connected) {
            throw new BillingException("Billing not available");
        }
    }

    public void dispose() {
        // Runs only once: later calls do nothing. An error while unbinding is logged and the
        // manager is still marked disposed.
        if (!this.disposed) {
            if (this.serviceConnection != null) {
                try {
                    this.context.unbindService(this.serviceConnection);
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
            this.disposed = true;
        }
    }


    public List<PurchaseData> queryPurchases() throws BillingException {
        checkConnected();
        String continuationToken = null;
        List<PurchaseData> purchaseDataList = new ArrayList<>();
        // Each page adds its entries to one list; the loop ends when the page's continuation token
        // is null or empty. Example: a first page with 2 items and a non-empty token, then a
        // second page with 1 item and no token, give a list of 3.
        do {
            Bundle ownedItems;
            try {
                ownedItems = this.billingService.getPurchases(3, this.context.getPackageName(), "inapp", continuationToken);
            } catch (RemoteException e) {
                throw new BillingException(e);
            }
            int response = getResponseCode(ownedItems);
            if (response != 0) {
                throw new BillingException(response, "getNotConsumedPurchases() failed. " + describeResponseCode(response));
            } else if (!ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                throw new BillingException("Bundle returned from getNotConsumedPurchases() doesn't contain required fields.");
            } else {
                ArrayList<String> purchaseDataJsonList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                int i = 0;
                while (true) {
                    try {
                        if (i >= purchaseDataJsonList.size()) {
                            break;
                        }
                        String purchaseData = purchaseDataJsonList.get(i);
                        // Purchases and signatures are paired by index, so the two lists are
                        // expected to be in the same order.
                        String dataSignature = signatureList.get(i);
                        purchaseDataList.add(new PurchaseData(purchaseData,dataSignature));
                        i++;
                    } catch (JSONException e2) {
                        throw new BillingException(e2);
                    }
                }
                continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
            }
        } while (!TextUtils.isEmpty(continuationToken));
        return purchaseDataList;
    }
}
