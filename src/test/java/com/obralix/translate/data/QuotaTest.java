/*
 * Checks the daily quotas that ConfigManager keeps for translated characters, language detections
 * and verb lookups. The counters are stored in ConfigData and counted per server day, and a
 * purchase lifts every limit. The check callbacks report 1 when the request is allowed and 0 when
 * it is refused. ConfigManager is a singleton, so each test ends by clearing the purchase and
 * resetting the counters.
 */
package com.obralix.translate.data;

import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.Purchase;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.config.ConfigData;
import com.obralix.translate.data.config.ConfigManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotaTest {
  private final ConfigManager config = ConfigManager.getInstance();

  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  @After
  public void unpaidWithFreshCounters() {
    // The singleton outlives the test, so the purchase and the counters are cleared here for the
    // next test.
    config.setPurchase(null);
    ConfigData data = config.loadConfigData();
    data.reset();
    config.saveConfigData(data);
  }

  /** Today's counters (by server time) at the daily limits. */
  private void useUpToday() {
    ConfigData data = config.loadConfigData();
    // Counters equal to the limits leave no room for further use today.
    data.setTranslatedChars(config.getCharLimit());
    data.setDetectCount(config.getDetectLimit());
    data.setVerbCount(config.getVerbLimit());
    config.saveConfigData(data);
  }

  private int charCheck() throws Exception {
    // Integer.MIN_VALUE means no answer yet; the callback itself reports 1 or 0.
    AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
    // Asks for 10 more characters.
    config.checkCharLimit(10, result::set);
    waitUntil(() -> result.get() != Integer.MIN_VALUE);
    return result.get();
  }

  @Test
  public void usedUpLimitsRefuseAndANewServerDayResetsThem() throws Exception {
    assertEquals(1, charCheck());
    useUpToday();
    assertEquals(0, charCheck());
    AtomicInteger detect = new AtomicInteger(-2);
    config.checkDetectLimit(detect::set);
    waitUntil(() -> detect.get() != -2);
    assertEquals(0, detect.get());

    ConfigData yesterday = config.loadConfigData();
    // A day long past makes the stored counters belong to an earlier day, so the next check starts
    // afresh and allows 10 characters again.
    yesterday.setDate("20000101");
    config.saveConfigData(yesterday);
    assertEquals(1, charCheck());
  }

  @Test
  public void aPurchaseLiftsTheLimits() throws Exception {
    charCheck();
    useUpToday();
    // A purchase built from order JSON and a signature; the counters stay at the limits, yet every
    // check now allows.
    config.setPurchase(new Purchase("{\"orderId\":\"test\"}", "test"));
    assertEquals(1, charCheck());
    AtomicInteger verb = new AtomicInteger(-2);
    config.checkVerbLimit(verb::set);
    waitUntil(() -> verb.get() != -2);
    assertEquals(1, verb.get());
  }
}
