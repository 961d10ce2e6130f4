package com.landicorp.android.eptapi;

import android.content.Context;

import com.landicorp.android.eptapi.dependence.UpdateChecker2;
import com.landicorp.android.eptapi.dependence.UpdateInfo;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.landicorp.android.eptapi.service.MasterController;
import com.landicorp.android.eptapi.utils.Preconditions;

import java.util.List;

/** 
 * Manager of API service
 */
public class EptManager {
    
    
    /**
     * Private and assigned only here, so as the class stands checkUpdates returns before doing
     * anything.
     */
    private static boolean sCheckUpdates = false;

    /**
     * Static entry points only; no instances.
     */
    private EptManager() {
    }

    /**
     * Bind and initialize the API service.
     * Must be called before using any other APIs.
     * <p>You shall call this in {@link Application#onCreate()}.
     *  
     * <p>Request an EPT service session after the service has initialized.
     * 
     * @param context 
     * @throws ServiceOccupiedException the service has been occupied by one or more progresses
     * @throws ReloginException the service is logged in somewhere else.
     * @throws RequestException Unable to connect to the server for some reason.
     */
    public static void start(Context context)
            throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        Preconditions.checkNotNull(context);
        // The controller is started before the update check, because applying updates goes through
        // the same controller.
        MasterController.getInstance().start(context);
        checkUpdates(context);
    }
    
    /**
     * Special usage, only for a controller process.
     * <p>Allows multiple processes to acquire an EPT service session.
     * Although the system support multiple binding of the same service in one process, 
     * it is not recommended to use the session with any process other than the controller.
     * 
     * @param context
     * @param process Name of the controller process
     * @throws UnsupportMultiProcess
     */
    public static void startForProcess(Context context, String process)
            throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(process);
        MasterController.getInstance().startForProcess(context, process);
        checkUpdates(context);
    }
    
    
    /**
     * Special usage
     * <p>Allows multiple processes to acquire an service session (Or multiple session in one process)
     * 
     * @param context
     * @param processes Name of processes allowed
     * @throws UnsupportMultiProcess
     */
    public static void startForProcesses(Context context, String[] processes)
            throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException{
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(processes);
        MasterController.getInstance().startForProcesses(context, processes);
        checkUpdates(context);
    }
    
    /**
     * Special usage
     * 
     * @param context
     * @param process Name of the process allowed
     * @param names names of session allowed
     * @throws UnsupportMultiProcess
     */
    public static void startForProcessWithNames(Context context, String process, String[] names)
            throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(process);
        Preconditions.checkNotNull(names);
        MasterController.getInstance().startForProcessWithNames(context, process, names);
        checkUpdates(context);
    }

    /**
     * Clear the connection with the API service.
     * 
     * <p> This should not be call until the use of APIs is completely finished.
     * You can call it in {@link Application#onTerminate()}
     * 
     */
    public static void stop() {
        MasterController.getInstance().stop();
    }
    
    /**
     * Special usage, only for a controller process.
     * 
     * @param process
     */
    public static void stopProcess(String process) {
        Preconditions.checkNotNull(process);
        MasterController.getInstance().stopProcess(process);
    }
    
    /**
     * Any exception from the check or from applying updates is printed and swallowed, so an update
     * problem never makes start fail once the service is already running.
     */
    private static void checkUpdates(Context context){
        if(!sCheckUpdates)
            return;
        
        UpdateChecker2 checker = UpdateChecker2.getInstance();
        try {
            checker.check(context);
            List<UpdateInfo> updates = checker.getUpdates();
            // A null or empty list means there is nothing to apply and the controller is not
            // called.
            if(null==updates || updates.isEmpty())
                return;
            
            // Updates are applied under the application's package name taken from the application
            // context, not from the context passed in.
            String pkgName = context.getApplicationContext().getPackageName();
            MasterController.getInstance().applyUpdates(pkgName, updates);
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }
    
}
