package com.obnorio.robot.darling;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

/**
 * Darling referral class that reads the install referrer and passes it to Advertasing
 */
public class Referal {

    private Advertasing advertasing;

    /**
     * Create new Referal class instance
     * @param context Application context
     * @param advertasing Advertasing instance
     */
    Referal(Context context, Advertasing advertasing){
        this.advertasing = advertasing;
        // Field initializers run before this body, so the listener is already set when the
        // connection starts.
        mReferrerClient = InstallReferrerClient.newBuilder(context).build();
        mReferrerClient.startConnection(installReferrerStateListener);
    }



    // Referral API client
    private InstallReferrerClient mReferrerClient;

    // Google play referral listener
    private InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            // Response codes without a case here are ignored, and newReferal is not called for
            // them.
            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK:
                    // Connection established
                    try {
                        ReferrerDetails response = mReferrerClient.getInstallReferrer();

                        String referrerUrl = response.getInstallReferrer();

                        // The connection is closed once the referrer is read; on a RemoteException
                        // the catch closes it and reports an empty referrer.
                        mReferrerClient.endConnection();

                        advertasing.newReferal(referrerUrl);


                    } catch (RemoteException e) {
                        e.printStackTrace();
                        mReferrerClient.endConnection();
                        advertasing.newReferal("");
                    }
                    break;
                // When the feature or service is unavailable, an empty referrer is reported so
                // Advertasing still gets one call.
                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    // API not available on the current Play Store app
                    advertasing.newReferal("");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    // Connection couldn't be established
                    advertasing.newReferal("");
                    break;
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            // Reconnects with the same client and listener, so setup runs again after a
            // disconnect.
            mReferrerClient.startConnection(installReferrerStateListener);
        }
    };
}
