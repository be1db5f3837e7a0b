/*
 * Drives the purchase screen from the home button under Robolectric. Network state is set per
 * test, and the billing client's paid answer is reset after each test. connect sets whether the
 * active network reports internet, and buyFirstPackage opens the screen, waits for product rows,
 * selects the first and presses subscribe. The tests check the listed order and prices, the toast
 * and closing for paid and unpaid purchases, the prompt when nothing is selected, the offline
 * dialog, and the price comparator on its own.
 */
package com.evmeto.note.track.blood.pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.example.purchase.utils.ProductPriceComparator;
import com.pulse.note.track.blood.pressure.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

//a tall screen, so that all six packages are laid out at once
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class IapActivityTest {
    /**
     * With internet false the capabilities are still set, only without NET_CAPABILITY_INTERNET, so
     * the screen sees a network that cannot reach the internet.
     */
    private static void connect(boolean internet) {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), capabilities);
    }

    /**
     * Every test starts online; the offline test overrides this before opening the screen.
     */
    @Before
    public void goOnline() {
        connect(true);
    }

    @After
    public void answerUnpaidAgain() {
        // The paid answer is set through a static call, so without this reset a paid test would
        // carry over into later tests.
        BillingClient.setPurchasesPaid(false);
    }

    private static String text(RecyclerView list, int position, int viewId) {
        // getChildAt counts laid-out rows, so the index matches the adapter position only while
        // the list is unscrolled and all rows fit, which the tall screen ensures.
        return ((TextView) list.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    private static IapActivity buyFirstPackage() throws Exception {
        IapActivity iap = Screens.openFromHome(R.id.homeButtonPremium, IapActivity.class);
        RecyclerView list = iap.findViewById(R.id.recycler_iap);
        // Products arrive through asynchronous callbacks, so rows exist only after this wait.
        Screens.waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        iap.findViewById(R.id.btn_subscribe).performClick();
        // Runs queued main-thread work so the purchase outcome is shown before the caller asserts
        // on it.
        shadowOf(Looper.getMainLooper()).idle();
        return iap;
    }

    @Test
    public void listsProductsCheapestFirstAndUnpaidPurchaseKeepsScreen() throws Exception {
        IapActivity iap = buyFirstPackage();
        RecyclerView list = iap.findViewById(R.id.recycler_iap);
        // Six rows, one per store product, ordered by price: the 500_000-micro package shows as
        // "$0.50" at row 0 and the 20-dollar one sits at row 5.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("1 Day Access", text(list, 0, R.id.tv_title));
        assertEquals("$0.50", text(list, 0, R.id.tv_price));
        assertEquals("3 Days Access", text(list, 1, R.id.tv_title));
        assertEquals("30 Days Access", text(list, 4, R.id.tv_title));
        assertEquals("Lifetime Access", text(list, 5, R.id.tv_title));
        assertEquals("$20.00", text(list, 5, R.id.tv_price));
        // An unpaid purchase shows no toast and keeps the screen open.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(iap.isFinishing());
    }

    @Test
    public void paidPurchaseReportsSuccessAndCloses() throws Exception {
        BillingClient.setPurchasesPaid(true);
        IapActivity iap = buyFirstPackage();
        assertEquals("Purchase success!", ShadowToast.getTextOfLatestToast());
        assertTrue(iap.isFinishing());
    }

    @Test
    public void buyWithNothingPickedAsksForAPackage() throws Exception {
        IapActivity iap = Screens.openFromHome(R.id.homeButtonPremium, IapActivity.class);
        // Subscribe is pressed without waiting for rows, so no package can be selected.
        iap.findViewById(R.id.btn_subscribe).performClick();
        assertEquals("Please select a package!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsNoInternetAndAsksForNoProducts() throws Exception {
        connect(false);
        IapActivity iap = Screens.openFromHome(R.id.homeButtonPremium, IapActivity.class);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please check your connection and try again.", message.getText().toString());
        // No adapter means the product list was never filled while offline.
        assertNull(((RecyclerView) iap.findViewById(R.id.recycler_iap)).getAdapter());
    }

    @Test
    public void comparatorOrdersByOneTimePriceOrFirstSubscriptionPhase() {
        // Prices are in micros, so 500_000 is $0.50 and 2_000_000 is $2.00, and "a" sorts first.
        List<ProductDetails> inapp = new ArrayList<>(Arrays.asList(
                new ProductDetails("b", new ProductDetails.OneTimePurchaseOfferDetails(2_000_000L), null),
                new ProductDetails("a", new ProductDetails.OneTimePurchaseOfferDetails(500_000L), null)));
        inapp.sort(new ProductPriceComparator(true));
        assertEquals("a", inapp.get(0).getProductId());

        // "y" starts at 9_000_000 and drops to 1_000, while "x" has one 3_000_000 phase. "x"
        // coming first shows that only the first phase is compared, since comparing the cheapest
        // phase would put "y" first.
        List<ProductDetails> subs = new ArrayList<>(Arrays.asList(
                new ProductDetails("y", null, Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(
                        Arrays.asList(new ProductDetails.PricingPhase(9_000_000L), new ProductDetails.PricingPhase(1_000L))))),
                new ProductDetails("x", null, Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(
                        Collections.singletonList(new ProductDetails.PricingPhase(3_000_000L)))))));
        subs.sort(new ProductPriceComparator(false));
        assertEquals("x", subs.get(0).getProductId());
    }
}
