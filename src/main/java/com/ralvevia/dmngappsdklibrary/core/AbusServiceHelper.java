package com.ralvevia.dmngappsdklibrary.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.ralvevia.dmngappsdklibrary.config.GlobalStatus;
import com.ralvevia.dmngappsdklibrary.config.MessageInfo;
import com.ralvevia.dmngappsdklibrary.api.DMNGAppSdkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide entry point that starts, binds and sends commands to the ABUS service through
 * intents.
 */
public class AbusServiceHelper {

    private static AbusServiceHelper instance = null;
    private static Object instanceLock = new Object();
    /**
     * Static so the receiver thread can check file paths against it. It stays null until
     * startAbusService is called with a non-null path.
     */
    private static String applicationDirectoryPath = null;

    private Context context;
    private Class serviceClass;
    GlobalStatus commandInterface;
    MessageInfo dmngLogger;
    CoreService abusService;
    /**
     * The head entry is the configuration request currently sent. Later ones wait behind it.
     */
    ArrayList<JSONObject> configQueue = new ArrayList<JSONObject>();
    private HashMap unusedResultMap = new HashMap<Long, ResultReceiver>();

    Set<ResultReceiver> resultReceivers = new HashSet<ResultReceiver>();
    Set<ResultReceiver> eventReceivers = new HashSet<ResultReceiver>();
    ResultReceiver callbackReceiver = new EventReceiver(this, null);
    ResultReceiver resultCallbackReceiver = new DefaultResultReceiver(this, null);

    boolean connected = false;

    /**
     * The application context is kept so the helper does not hold an activity.
     */
    protected AbusServiceHelper(Context context) {
        this.context = context.getApplicationContext();
        serviceClass = DMNGAppSdkService.class;

        // Receivers are registered at construction and again on every bind, because unbinding
        // clears the method receiver.
        CoreService.setEventReceiver(callbackReceiver);
        CoreService.setMethodReceiver(resultCallbackReceiver);
        commandInterface = GlobalStatus.getInstance();
        dmngLogger = MessageInfo.getInstance();
    }

    long sendSetItemConfiguration(JSONObject param) {
        long result = 0;

        ResultReceiver resultCallback = new SetItemConfigurationReceiver(this, null);
        if (result == 0) {
            result = callMethodForResultWithParameters("configmng",
                    ConfigMethod.SET_ITEM_CONFIGURATION.toString(), param, resultCallback);
        }
        return result;
    }

    /**
     * The context is used only by the first call. Later calls return the existing helper.
     */
    public static AbusServiceHelper getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new AbusServiceHelper(context);
            }
        }
        return instance;
    }

    void sendCommandResult(String service, int resultCode, Bundle resultData) {
        Intent intent = (Intent) resultData.getParcelable("com.ralvevia.dmngappsdklibrary.intent.extra.INTENT");
        if (intent != null) {
            // Falls back to 0 when the original intent carries no command id.
            long commandId = intent.getLongExtra("com.ralvevia.dmngappsdklibrary.intent.extra.COMMAND_ID", 0);

            Intent result = new Intent("com.ralvevia.dmngappsdklibrary.intent.action.COMMAND_RESULT");
            result.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.COMMAND_ID", commandId);
            result.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.RESULT_CODE", resultCode);
            context.sendBroadcast(result);
        }
    }

    /**
     * Forwards location information to the service
     * @param status The location status
     * @param latitude The latitude
     * @param longitude The longitude
     */
    public static void forwardLog(String status, String latitude, String longitude) {
        if (CoreService.statusReporter != null) {
            CoreService.statusReporter.setLocation(status, latitude, longitude);
        }
    }

    /**
     * Gets the application directory path passed to startAbusService
     * @return The application directory path
     */
    public static String getApplicationDirectoryPath() {
        return applicationDirectoryPath;
    }

    /**
     * Generates an id that is used in asynchronous abus requests and their responses.
     * @return The generated id
     */
    private long generateCommandId() {
        // A random 64-bit value. Ids are not checked for uniqueness.
        return UUID.randomUUID().getLeastSignificantBits();
    }

    /**
     * Binds the ABUS service to enable the communication between app and service
     * @return 0 if the binding was started successfully
     */
    private int bindAbusService() {
        int result = 0;
        Intent intent = new Intent(context, serviceClass);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            Log.e("AbusServiceHelper", "Could not bind Abus Service");
            result = -1;
        }
        return result;
    }

    /**
     * Unbinds the ABUS service
     */
    private void unbindAbusService() {
        // Unbinding is skipped unless a connection was reported, since unbindService throws for an
        // unbound connection.
        if (connected) {
            context.unbindService(serviceConnection);
            CoreService.setMethodReceiver(null);
            connected = false;
        }
    }

    /**
     * Starts and binds the ABUS service
     * @param directoryPath The application directory path
     * @return 0 on success, -1 for an invalid path, -2 if binding failed, -3 if starting failed
     */
    public int startAbusService(String directoryPath) {
        int result = 0;

        if (directoryPath != null) {
            // Stored before starting so the path check is ready when configuration events arrive.
            applicationDirectoryPath = directoryPath;
            Intent intent = new Intent(context, serviceClass);
            // startService returns null when the service component cannot be found.
            if (context.startService(intent) == null) {
                Log.e("AbusServiceHelper", "Could not start Abus Service");
                result = -3;
            } else {
                int bindResult = bindAbusService();
                if (bindResult != 0) {
                    result = -2;
                }
            }
        } else {
            Log.e("AbusServiceHelper", "applicationDirectoryPath is not valid");
            result = -1;
        }

        return result;
    }

    /**
     * Sets the specified value of the item
     * @param itemName Name of the item
     * @param value Specifies the value as JSONArray, Double, String, Integer or Boolean
     * @return 0 if the request was built and queued, -1 otherwise
     */
    public long setItem(String itemName, Object value) {
        long result = 0;
        JSONArray param = new JSONArray();
        JSONObject item = new JSONObject();

        try {
            item.put("item", itemName);
            item.put("value", value);
        } catch (JSONException e) {
            result = -1;
            e.printStackTrace();
        }
        param.put(item);
        // The item is added to the array even on failure, but nothing is queued then.
        if (result == 0) {
            enqueueConfigRequest(param);
        }
        return result;
    }

    /**
     * Calls the specified ABUS service method that has no parameters and has no return parameters
     * @param service The service which contains the method
     * @param method The method that shall be called
     * @return Command Id which can be used to associate the call with an error response
     */
    public long callMethod(String service, String method) {
        long commandId = generateCommandId();

        CallMethodReceiver asyncCallback = new CallMethodReceiver(this, null);

        Intent intent = new Intent(context, serviceClass);
        intent.setAction("com.ralvevia.dmngappsdklibrary.intent.action.CALL_METHOD");
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE", service);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.METHOD", method);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.RECEIVER", asyncCallback);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.COMMAND_ID", commandId);
        context.startService(intent);

        return commandId;
    }

    /**
     * Calls the specified ABUS service method that has parameters but has no return parameters
     * @param service The service which contains the method
     * @param method The method that shall be called
     * @param callParameters The parameters that are sent as request parameters
     * @return Command Id which can be used to associate the call with an error response
     */
    public long callMethodWithParameters(String service, String method, JSONObject callParameters) {
        long commandId = generateCommandId();

        CallMethodWithParamsReceiver asyncCallback = new CallMethodWithParamsReceiver(this, null);

        Intent intent = new Intent(context, serviceClass);
        intent.setAction("com.ralvevia.dmngappsdklibrary.intent.action.CALL_METHOD_WITH_PARAMETERS");
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE", service);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.METHOD", method);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.PARAMETERS", callParameters.toString());
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.RECEIVER", asyncCallback);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.COMMAND_ID", commandId);
        context.startService(intent);

        return commandId;
    }

    /**
     * Calls the specified ABUS service method that has parameters and has return parameters
     * @param service The service which contains the method
     * @param method The method that shall be called
     * @param callParameters The parameters that are sent as request parameters
     * @param resultReceiver The receiver specifies where results from the call are provided
     * @return Command Id which can be used to associate the call with an error response
     */
    public long callMethodForResultWithParameters(String service, String method,
                                                  JSONObject callParameters, ResultReceiver resultReceiver) {
        long commandId = generateCommandId();

        // Without a receiver from the caller, results go to the default one for this call type.
        if (resultReceiver == null) {
            resultReceiver = new CallMethodForResultWithParamsReceiver(this, null);
        }

        Intent intent = new Intent(context, serviceClass);
        intent.setAction("com.ralvevia.dmngappsdklibrary.intent.action.CALL_METHOD_FOR_RESULT_WITH_PARAMETERS");
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE", service);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.METHOD", method);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.PARAMETERS", callParameters.toString());
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.RECEIVER", resultReceiver);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.COMMAND_ID", commandId);
        context.startService(intent);

        return commandId;
    }

    /**
     * Calls the specified ABUS service method that has parameters but has no return parameters.
     * This method provides a convenient way to call ABUS method with simple parameters.
     * @param service The service which contains the method
     * @param method The method that shall be called
     * @param methodParameterKeys The parameter keys that are sent as request parameters.
     *                            The arrays with the method parameter keys and the method parameters have to have the same length and
     *                            matching indices. Entries in the parameter key array represent the parameter keys.
     * @param methodParameters The parameters that are sent as request parameters.
     *                         The arrays with the method parameter keys and the method parameters have to have the same length and
     *                         matching indices. Entries in the parameter key array represent the parameter keys.
     * @return Command Id which can be used to associate the call with an error response
     */
    public long callMethodWithStringParams(String service, String method,
                                           String[] methodParameterKeys, String[] methodParameters) {
        long result = 0;

        JSONObject param = new JSONObject();
        try {
            // Pairs are matched by index. methodParameters must be at least as long as the keys,
            // and any extra values are ignored.
            for (int i = 0; i < methodParameterKeys.length; i++) {
                param.put(methodParameterKeys[i], methodParameters[i]);
            }
        } catch (JSONException e) {
            result = -1;
            e.printStackTrace();
        }
        if (result == 0) {
            result = callMethodWithParameters(service, method, param);
        }

        return result;
    }

    /**
     * Queues a set item configuration request for the config manager service
     * @param queryParameters Parameters that are used to set the specified items
     * @return 0 if the request was queued (or the result of sending it when the queue was empty)
     */
    public long enqueueConfigRequest(JSONArray queryParameters) {
        long result = 0;

        JSONObject param = new JSONObject();
        try {
            param.put("from_app_client", true);
            param.put("list", queryParameters);
        } catch (JSONException e) {
            result = -1;
            e.printStackTrace();
        }
        if (result == 0) {
            synchronized (configQueue) {
                configQueue.add(param);
                // A size of 1 means no request was in flight, so this one is sent at once.
                // Otherwise it stays queued and 0 is returned.
                if (configQueue.size() == 1) {
                    // If no config requests are in the queue, send the config request from this call
                    result = sendSetItemConfiguration(param);
                }
            }
        }
        return result;
    }

    /**
     * Switches the ABUS service from background mode into foreground mode
     */
    public void resetService() {
        // Does nothing until the binding has connected.
        if (connected) {
            abusService.startForegroundNotification();
        }
    }

    /**
     * Registers a new result receiver to get results from ABUS service method calls
     * @param resultReceiver Receiver for results from ABUS service method calls
     */
    public void registerResultReceiver(ResultReceiver resultReceiver) {
        resultReceivers.add(resultReceiver);
    }

    /**
     * Unregisters the specified result receiver if it was registered
     * @param resultReceiver The result receiver that shall be unregistered
     */
    public void unregisterResultReceiver(ResultReceiver resultReceiver) {
        resultReceivers.remove(resultReceiver);
    }

    /**
     * Stops the ABUS service
     * @param returnValue Passed to the service's kill-on-destroy setting
     */
    public void stopAbusService(boolean returnValue) {
        if (abusService != null) {
            abusService.setKillOnDestroy(returnValue);
        }
        unbindAbusService();
        Intent intent = new Intent(context, serviceClass);
        context.stopService(intent);
        CoreService.setMethodReceiver(null);
        // Clearing the singleton makes the next getInstance build a new helper and register
        // receivers again.
        instance = null;
    }

    /**
     * Gets the amount of registered result receivers for ABUS services
     * @return the amount of registered result receivers for ABUS services
     */
    public int getResultReceiverCount() {
        return resultReceivers.size();
    }

    /**
     * Gets the value from the specified item
     * @param item Name of the item
     * @return 0 if the request was built and sent, -1 otherwise
     */
    public long getItem(String item) {
        long result = 0;
        JSONArray getParam = new JSONArray();
        JSONObject param = new JSONObject();
        try {
            param.put("item", item);
        } catch (JSONException e) {
            result = -1;
            e.printStackTrace();
        }
        getParam.put(param);
        if (result == 0) {
            // The command id returned by the call is dropped, so getItem reports only whether the
            // request could be built.
            getItemConfiguration(getParam);
        }
        return result;
    }

    /**
     * Calls the specified ABUS service method that has no parameters but has return parameters
     * @param service The service which contains the method
     * @param method The method that shall be called
     * @return Command Id which can be used to associate the call with an error response
     */
    public long callMethodForResult(String service, String method) {
        long commandId = generateCommandId();

        CallMethodForResultReceiver asyncCallback = new CallMethodForResultReceiver(this, null);

        Intent intent = new Intent(context, serviceClass);
        intent.setAction("com.ralvevia.dmngappsdklibrary.intent.action.CALL_METHOD_FOR_RESULT");
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE", service);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.METHOD", method);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.RECEIVER", asyncCallback);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.COMMAND_ID", commandId);
        context.startService(intent);

        return commandId;
    }

    /**
     * Calls the get item configuration method from the config manager service
     * @param queryParameters Parameters that are used to get the specified items
     * @return 0 if the request was built and sent, -1 otherwise
     */
    public long getItemConfiguration(JSONArray queryParameters) {
        long result = 0;

        JSONObject param = new JSONObject();
        try {
            param.put("list", queryParameters);
        } catch (JSONException e) {
            result = -1;
            e.printStackTrace();
        }
        if (result == 0) {
            callMethodWithParameters("configmng",
                    ConfigMethod.GET_ITEM_CONFIGURATION.toString(), param);
        }

        return result;
    }

    /**
     * Registers a new result receiver to get events from ABUS services
     * @param resultReceiver Receiver for events from ABUS services
     */
    public void registerEventReceiver(ResultReceiver resultReceiver) {
        eventReceivers.add(resultReceiver);
    }

    /**
     * Gets the amount of registered event receivers for ABUS services
     * @return the amount of registered event receivers for ABUS services
     */
    public int getEventReceiverCount() {
        return eventReceivers.size();
    }

    /**
     * Subscribes to the specified ABUS service event
     * @param service The service which contains the event
     * @param event The event that shall be subscribed
     * @return Command Id which can be used to associate the call with an error response
     */
    public long subscribeEvent(String service, String event) {
        long commandId = generateCommandId();

        SubscribeEventReceiver asyncCallback = new SubscribeEventReceiver(this, null);

        Intent intent = new Intent(context, serviceClass);
        intent.setAction("com.ralvevia.dmngappsdklibrary.intent.action.SUBSCRIBE_EVENT");
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE", service);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.EVENT", event);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.RECEIVER", asyncCallback);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.COMMAND_ID", commandId);
        context.startService(intent);

        return commandId;
    }

    /**
     * Stores the specified values in the config manager service
     * @param items List of items which value shall be stored
     * @return 0 if the request was built and sent, -1 otherwise
     */
    public long addItemConfiguration(JSONArray items) {
        long result = 0;

        JSONObject param = new JSONObject();
        try {
            param.put("list", items);
        } catch (JSONException e) {
            result = -1;
            e.printStackTrace();
        }
        if (result == 0) {
            callMethodWithParameters("configmng",
                    ConfigMethod.ADD_ITEM_CONFIGURATION.toString(), param);
        }

        return result;
    }

    /**
     * Unregisters the specified event receiver if it was registered
     * @param resultReceiver The event receiver that shall be unregistered
     */
    public void unregisterEventReceiver(ResultReceiver resultReceiver) {
        eventReceivers.remove(resultReceiver);
    }

    /**
     * Unsubscribes the specified ABUS service event
     * @param service The service which contains the event
     * @param event The event that shall be unsubscribed
     * @return Command Id which can be used to associate the call with an error response
     */
    public long unsubscribeEvent(String service, String event) {
        long commandId = generateCommandId();

        UnsubscribeEventReceiver asyncCallback = new UnsubscribeEventReceiver(this, null);

        Intent intent = new Intent(context, serviceClass);
        intent.setAction("com.ralvevia.dmngappsdklibrary.intent.action.UNSUBSCRIBE_EVENT");
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.SERVICE", service);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.EVENT", event);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.RECEIVER", asyncCallback);
        intent.putExtra("com.ralvevia.dmngappsdklibrary.intent.extra.COMMAND_ID", commandId);
        context.startService(intent);

        return commandId;
    }

    /**
     * Removes stored values from the config manager service
     * @param items List of items which value shall be removed
     * @return 0 if the request was built and sent, -1 otherwise
     */
    public long removeItemConfiguration(JSONArray items) {
        long result = 0;

        JSONObject param = new JSONObject();
        try {
            param.put("list", items);
        } catch (JSONException e) {
            result = -1;
            e.printStackTrace();
        }
        if (result == 0) {
            callMethodWithParameters("configmng",
                    ConfigMethod.REMOVE_ITEM_CONFIGURATION.toString(), param);
        }

        return result;
    }

    /**
     * Service connection for binding / unbinding the ABUS service
     */
    private ServiceConnection serviceConnection = new BindingConnection(this);
}
