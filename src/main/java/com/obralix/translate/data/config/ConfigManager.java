/*
 * Gates free use of object detection, verb conjugation and translated characters by counting each
 * per day against limits from Firebase Remote Config, with fixed fallbacks. Counters live in one
 * Base64-encoded JSON file under external storage, tagged with a yyyyMMdd day string from
 * ConfigRefresher's server time when fresh, and reset when that day changes. Increments, checks
 * and setEnabled go through runOrDefer, which posts work to the Handler at once when time is fresh
 * or a purchase exists, and otherwise has ConfigRefresher refresh first. Observers hear whether
 * each remote fetch was activated or failed.
 */
package com.obralix.translate.data.config;

import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.utils.Logger;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.obralix.translate.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ConfigManager {
    private FirebaseRemoteConfig remoteConfig;
    private ConfigRefresher preferences;
    private Handler handler;
    /**
     * Told of every fetch outcome, in HashMap order, so notification order is not fixed.
     */
    private Map<String, ConfigObserver> observers;

    private boolean fetchComplete = false;
    private boolean fetchSuccess = false;

    public boolean isUserInitialized() {
        return userInitialized;
    }

    private boolean userInitialized  = false;
    private boolean purchased    = false;
    private Purchase   purchase;

    private static ConfigManager instance;


    /**
     * Directory holding config.data; loadConfigData creates it when absent, while saveConfigData
     * only writes into it.
     */
    private static final String configDir   = Environment.getExternalStorageDirectory() + "/.androidConfig";

    /**
     * Built lazily on first call; the constructor creates a Handler bound to the calling thread's
     * Looper, so the first call must come from a Looper thread.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public boolean hasPurchase() {
        return purchased;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        if (!userInitialized) {
            Logger.info("User inited!");
            userInitialized = true;
        }
        // Null means no active purchase, clearing both the flag and the stored object.
        if (purchase != null) {
            purchased = true;
            this.purchase = purchase;
        } else {
            purchased = false;
            this.purchase = null;
        }
    }

    /**
     * Any exception is logged and swallowed, leaving fields assigned after the failing step null.
     */
    private ConfigManager() {
        try {
            userInitialized = false;
            preferences = ConfigRefresher.getInstance();
            handler = new Handler();
            observers = new HashMap<>();
            remoteConfig = FirebaseRemoteConfig.getInstance();
            if (remoteConfig != null) {
                remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build());
                remoteConfig.setDefaults(R.xml.remote_config_defaults);
            }
        } catch (Exception ex) {
            Logger.error("Error : " + Log.getStackTraceString(ex));
        }
    }

    public void fetchRemoteConfig() {
        // Without remote config, observers are told of failure at once and no fetch starts.
        if (remoteConfig == null) {
            for (ConfigObserver listener : observers.values()) {
                listener.onConfigFailed();
            }
            return;
        }
        // Developer mode is switched off in the constructor, so cached values up to 3600 seconds
        // old are reused instead of fetching again.
        long cacheExpiration = remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 3600; // 1 hour in seconds.
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this::onFetchComplete);
    }

    private void onFetchComplete(Task task) {
        fetchComplete = true;
        if (task.isSuccessful()) {
            fetchSuccess = true;
            remoteConfig.activateFetched();
            for (ConfigObserver listener : observers.values()) {
                listener.onConfigActivated();
            }
        } else {
            fetchSuccess = false;
            for (ConfigObserver listener : observers.values()) {
                listener.onConfigFailed();
            }
        }
    }

    public ConfigData loadConfigData() {
        // Server time when fresh, otherwise the device clock.
        long now = preferences.isFresh() ?  preferences.getServerTime() : System.currentTimeMillis();
        String nowDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(now);

        File dir = new File(configDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(configDir, "config.data");
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();

                String rawEnc = new String(buffer);
                byte[] rawDec = Base64.decode(rawEnc, Base64.DEFAULT);
                String json = new String(rawDec, StandardCharsets.UTF_8);
                Gson gson = new Gson();
                ConfigData data = gson.fromJson(json, ConfigData.class);
                // Without fresh time the stored date is kept as today, so the device clock alone
                // never triggers a daily reset.
                if (!preferences.isFresh()) {
                    nowDate = data.getDate();
                }
                if (nowDate.equals(data.getDate())) {
                    return data;
                } else {
                    // Day changed: counters are zeroed under the new date and the file is removed;
                    // the next save writes it again.
                    data.setDate(nowDate);
                    data.reset();
                    file.delete();
                    return data;
                }

            } catch (Exception ex) {
                // Unreadable or undecodable data is logged and falls through to a new zeroed
                // record for today.
                Logger.error("Error : " + Log.getStackTraceString(ex));
            }
        }

        ConfigData configData = new ConfigData();
        configData.setDate(nowDate);

        return configData;
    }

    /**
     * Overwrites the whole file with Base64 of the JSON; any failure, such as a missing directory,
     * is only logged and that update is lost.
     */
    public void saveConfigData(ConfigData data) {
        File file = new File(configDir, "config.data");
        try {
            Gson gson = new Gson();
            String json = gson.toJson(data);
            byte[] rawDec = json.getBytes(StandardCharsets.UTF_8);
            String rawEnc = Base64.encodeToString(rawDec, Base64.DEFAULT);
            FileOutputStream fos = new FileOutputStream(file, false);
            fos.write(rawEnc.getBytes());
            fos.flush();
            fos.close();

        } catch (Exception ex) {
            Logger.error("Error : " + Log.getStackTraceString(ex));
        }
    }

    /**
     * 100 applies only when remote config is null; otherwise the remote or XML default value is
     * used, narrowed to int.
     */
    public int getDetectLimit() {
        if (remoteConfig != null) {
            return (int) remoteConfig.getLong("max_detect_object");
        }
        return 100;
    }

    public void incrementDetectCount() {
        runOrDefer(this::doIncrementDetectCount);
    }

    /**
     * Load, increment and save run together on the Handler's thread, so posted increments apply
     * one after another.
     */
    private void doIncrementDetectCount() {
        ConfigData data = loadConfigData();
        data.setDetectCount(data.getDetectCount() + 1);
        saveConfigData(data);
    }

    public void checkDetectLimit(ResultCallback callback) {
        runOrDefer(() -> doCheckDetectLimit(callback));
    }

    /**
     * 1 when purchased or below the limit, -1 when time is not fresh, 0 once the count has reached
     * the limit; for example count 100 with limit 100 gives 0.
     */
    private void doCheckDetectLimit(ResultCallback callback) {
        if (purchased) {
            callback.onResult(1);
        } else if (!preferences.isFresh()) {
            callback.onResult(-1);
        } else {
            ConfigData data = loadConfigData();
            callback.onResult(data.getDetectCount() >= getDetectLimit() ? 0 : 1);
        }
    }

    public int getVerbLimit() {
        if (remoteConfig != null) {
            return (int) remoteConfig.getLong("max_verb_conjugate");
        }
        return 100;
    }

    public void incrementVerbCount() {
        runOrDefer(this::doIncrementVerbCount);
    }

    private void doIncrementVerbCount() {
        ConfigData data = loadConfigData();
        data.setVerbCount(data.getVerbCount() + 1);
        saveConfigData(data);
    }

    public void checkVerbLimit(ResultCallback callback) {
        runOrDefer(() -> doCheckVerbLimit(callback));
    }

    private void doCheckVerbLimit(ResultCallback callback) {
        if (purchased) {
            callback.onResult(1);
        } else if (!preferences.isFresh()) {
            callback.onResult(-1);
        } else {
            ConfigData data = loadConfigData();
            callback.onResult(data.getVerbCount() >= getVerbLimit() ? 0 : 1);
        }
    }

    /**
     * Runs synchronously without runOrDefer, so without fresh time it reads whatever day is
     * stored.
     */
    public boolean isEnabled() {
        ConfigData data = loadConfigData();
        return data.isEnabled();
    }

    public void setEnabled(boolean b) {
        runOrDefer(() -> doSetEnabled(b));
    }

    private void doSetEnabled(boolean b) {
        ConfigData data = loadConfigData();
        data.setEnabled(b);
        saveConfigData(data);
    }

    /**
     * Kept as long, unlike the other limits; 10000 only when remote config is null.
     */
    public long getCharLimit() {
        if (remoteConfig != null) {
            return remoteConfig.getLong("max_translate_chars");
        }
        return 10000;
    }

    public void addTranslatedChars(int at) {
        runOrDefer(() -> doAddTranslatedChars(at));
    }

    private void doAddTranslatedChars(int at) {
        ConfigData data = loadConfigData();
        data.setTranslatedChars(data.getTranslatedChars() + at);
        saveConfigData(data);
    }

    public void checkCharLimit(int at, ResultCallback callback) {
        runOrDefer(() -> doCheckCharLimit(callback, at));
    }

    /**
     * Counts the pending characters too: 9,990 used plus at = 20 gives 10,010, which reaches a
     * 10,000 limit and yields 0.
     */
    private void doCheckCharLimit(ResultCallback callback, int at) {
        if (purchased) {
            callback.onResult(1);
        } else if (!preferences.isFresh()) {
            callback.onResult(-1);
        } else {
            ConfigData data = loadConfigData();
            callback.onResult(data.getTranslatedChars() + at >= getCharLimit() ? 0 : 1);
        }
    }

    /**
     * Purchasers skip the freshness requirement. Otherwise the task becomes the continuation of a
     * refresh, which ConfigRefresher posts after a success or its fallback, so the deferred check
     * normally then sees fresh time.
     */
    private void runOrDefer(Runnable task) {
        if (preferences.isFresh() || purchased) {
            if (task != null) {
                handler.post(task);
            }
        } else {
            preferences.refresh(task);
        }
    }

}
