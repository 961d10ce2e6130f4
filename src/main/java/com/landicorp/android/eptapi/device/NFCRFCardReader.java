package com.landicorp.android.eptapi.device;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.listener.CardListener;
import com.landicorp.android.eptapi.log.Logger2;
import com.landicorp.android.eptapi.service.MasterController;
import com.landicorp.android.eptapi.service.PollRegistry;
import com.landicorp.android.eptapi.utils.ByteUtils;
import com.landicorp.android.eptapi.utils.EptLog;
import com.landicorp.android.eptapi.utils.ListenerHost;
import com.landicorp.android.eptapi.utils.Preconditions;
import com.landicorp.android.eptapi.utils.ResponseBuffer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** 
 * RF Card reader.
 * <p>
 * 
 * General workflow: 
 * <pre>
 * 1. Call {@link #getInstance(String)} to get a reader binding to a specific type of card.
 * 2. Call {@link #startPolling(NFCRFCardReader.CardPollListener)} to listen to the card.
 *   a. Use {@link CardPollListener} to know when a card is found.
 *   b. Use {@link #stopPolling()} to stop the underlaying task when not in use.
 * 
 * 3. Call {@link #transparentCmd(byte[], ResponseBuffer)} to send APDU commands.
 * 4. When done:
 *   a. When get some result from the found card, use {@link #stopPolling()} to stop the polling task.
 *   b. In case of the polling task cannot be stopped, you can release the binding invoking {@link #releaseDevice(String)}.
 * </pre>
 * 
 */
public class NFCRFCardReader {
    
    
    private static String TAG = "EPT-NFC";
    
    /**
     * Shift binds tighter than OR, so each code is the group byte 0x0F in the high byte plus a
     * sub-command, e.g. CMD_CARD_POLL = 0x0F04 = 3844.
     */
    private static final int CMD_CARD_TYPE = 0x0F << 8 | 0x01,
            CMD_CARD_HALT = 0x0F << 8 | 0x02,
            CMD_CARD_POLL = 0x0F << 8 | 0x04,
            CMD_CARD_STOP = 0x0F << 8 | 0x05,
            CMD_CARD_APDU = 0x0F << 8 | 0x06,
            CMD_CARD_INFO = 0x0F << 8 | 0x07,
            CMD_CARD_LED = 0x0F << 8 | 0x08;
   
    static final Logger2 LOG = Logger2.getLogger(NFCRFCardReader.class);

    /**
     * Only one card will be handled when polling
     */
    public static final int MODE_SINGLE = 1;
    
    /**
     * All cards found will be returned
     */
    public static final int MODE_MULTI = 2;

    /**
     * Each value equals the hex in its name, e.g. RESULT_0X8B = 0x8B = 139.
     */
    public static final int RESULT_0X14 = 20;
    public static final int RESULT_0X18 = 24;
    public static final int RESULT_0X19 = 25;
    public static final int RESULT_0X8B = 139;
    public static final int RESULT_0X8D = 141;
    public static final int RESULT_0XA2 = 162;
    public static final int RESULT_0XA4 = 164;
    public static final int RESULT_0XA5 = 165;
    public static final int RESULT_0XA6 = 166;
    public static final int RESULT_0XA7 = 167;
    public static final int RESULT_0XB3 = 179;
    
    /**
     * Defines the LEDs supported currently
     */
    public static enum LEDID {
        YELLOW,
        BLUE,
        GREEN,
        RED
    }

    /**
     * The listener used in {@link NFCRFCardReader#startPolling(NFCRFCardReader.CardPollListener)}.
     * <p>The event is triggered when a type of card specified found.
     * 
     */
    public static abstract class CardPollListener extends CardListener {
        /**
         * 0x800 | 1 = 0x801 = 2049.
         */
        public static final int EVENT_CARD_POLL = 0x800 | 1;
        
        private boolean mListening;
        private NFCRFCardReader mReader;
        
        /**
         * Points at the event data while onError or onCardFound runs, and is cleared after they
         * return.
         */
        Parcel mParcel;

        public void setListening(boolean listening) {
            this.mListening = listening;
        }

        public boolean isListening() {
            return this.mListening;
        }

        public CardPollListener() {
        }

        public CardPollListener(ListenerHost host) {
            super(host);
        }

        @Override
        protected final void handleEvent(Parcel data) {
            mParcel = data;
            // The event starts with a status int; non-zero is an error code passed to onError
            // after the poll is torn down.
            int ret = data.readInt();
            if (ret != 0) {
                stopListening();
                onError(ret);
            } else {

                // Events for readers of another card type are ignored
                if (data.dataAvail() > 0
                        && !data.readString().equals(mReader.mCardType)) {
                    return;
                }

                // Tearing the poll down before onCardFound makes each poll one-shot and lets the
                // callback call startPolling again, since the registry check there no longer sees
                // this poll.
                stopListening();
                onCardFound();
            }

            mParcel = null;
        }

        private void stopListening() {
            NFCRFCardReader reader = this.mReader;

            // Locks the listener, like startPolling, so the flag and reader check there cannot
            // interleave with this reset.
            synchronized (this) {
                setListening(false);
            }

            // The controller listener is unregistered only when the registry still held this poll,
            // so a poll already ended through stopPolling or releaseDevice is not unregistered
            // twice.
            Integer id = PollRegistry.remove(reader.mPollId);
            if (id == null)
                return;

            int poll = id.intValue();
            MasterController.getInstance().unregisterListener(reader.mDevice, poll);
        }

        public NFCRFCardReader getReader() {
            return this.mReader;
        }

        void setReader(NFCRFCardReader reader) {
            this.mReader = reader;
        }

        /**
         * Clears the flag only; the registry entry, the controller listener and the device poll
         * are left as they are.
         */
        @Override
        public void cancel() {
            synchronized (this) {
                setListening(false);
            }
        }

        @Override
        public final int getEventId() {
            return EVENT_CARD_POLL;
        }

        /**
         * Will run in the registered {@link ListenerHost}
         * <p>
         * It will be triggered when a error detected.
         *   
         * @param reason the error code.
         */
        public abstract void onError(int reason);

        /**
         * Will run in the registered {@link ListenerHost}
         * <p>
         * The event is triggered when a type of card specified found.
         * Use {@link CardPollListener#getReader()} to get the reader.
         */
        public abstract void onCardFound();
    }

    /**
     * Defines the ALL card type supported currently
     */
    private static final int CARD_TYPE_ALL = 8;
    
    /**
     * Device name -> (card type -> reader); accessed only under its own monitor, so one reader
     * exists per device and type pair.
     */
    private static Map<String, Map<String, NFCRFCardReader>> sReaders = new HashMap<String, Map<String, NFCRFCardReader>>();

    private MasterController mController;
    private String mDevice;
    private int mPollId;
    private String mCardType;
    private CardPollListener mListener;

    private NFCRFCardReader() {
        this("USERCARD");
    }

    private NFCRFCardReader(String type) {
        this.mCardType = "USERCARD";

        this.mController = MasterController.getInstance();
        this.mPollId = 0;

        this.mCardType = type;
    }

    /**
     * Get a {@link NFCRFCardReader} for specified card type on the default device.
     * <p>
     * One process can get multiple reader.
     * But for each kind of card type, each process should only keep one {@link NFCRFCardReader}
     * Calls with the same device and the same type return the same reader.
     * 
     * @param type
     *            Card type.
     * 
     * @return Card reader specified.
     */
    public static NFCRFCardReader getInstance(String type) {
        MasterController c = MasterController.getInstance();
        String dev = c.getDefaultDevice();
        return getInstance(dev, type);
    }

    /**
     * Get a {@link NFCRFCardReader} for specified device and card type.
     * <p>
     * One process can get multiple readers.
     * But for each kind of device and card type, each process can only keep one {@link NFCRFCardReader}
     * Calls with the same device and the same type return the same reader.
     * 
     * @param device The device
     * @param type
     *            Card type
     * @return Card reader specified.
     */
    public static NFCRFCardReader getInstance(String device, String type) {
        // Repeated calls with the same device and type return the same cached instance.
        synchronized (sReaders) {
            Map<String, NFCRFCardReader> readers;
            NFCRFCardReader cmr = null;

            if (sReaders.containsKey(device)) {
                readers = sReaders.get(device);
                if (readers == null) {
                    readers = new HashMap<String, NFCRFCardReader>();
                    cmr = new NFCRFCardReader(type);
                    cmr.mDevice = device;
                    readers.put(type, cmr);
                } else {
                    cmr = readers.get(type);
                    if (cmr == null) {
                        cmr = new NFCRFCardReader(type);
                        cmr.mDevice = device;
                        readers.put(type, cmr);
                    }
                }
            } else {
                readers = new HashMap<String, NFCRFCardReader>();
                cmr = new NFCRFCardReader(type);
                cmr.mDevice = device;
                readers.put(type, cmr);

                sReaders.put(device, readers);
            }

            return cmr;
        }
    }

    
    /**
     * Return if at least one card is found when used in {@link #startPolling(CardPollListener)}.
     * 
     * @return <code>true</code> if found, <code>false</code> otherwise.
     */
    public boolean hasCard() {
        boolean b = false;

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Request is the card type bytes followed by CARD_TYPE_ALL; a status of 0 means a card
            // is present. An empty reply or a request failure gives false.
            data.writeByteArray(ByteUtils.toBytes(this.mCardType));
            data.writeInt(CARD_TYPE_ALL);
            this.mController.request(mDevice, CMD_CARD_TYPE, data,
                    reply);
            if (reply.dataAvail() > 0 && reply.readInt() == 0) {
                b = true;
            }
        } catch (RequestException e) {
            e.printStackTrace();
            return false;
        } finally {
            data.recycle();
            reply.recycle();
        }

        return b;
    }

    
    /**
     * Cancel polling task
     */
    public void cancelPoll() {
        // Sends only the halt command; unlike stopPolling it leaves the registry entry and
        // controller listener in place.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeByteArray(ByteUtils.toBytes(this.mCardType));
            this.mController.request(mDevice, CMD_CARD_HALT,
                    data, reply);
        } catch (RequestException e) {
            e.printStackTrace();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Start polling and tell the controller to listen to card insertion event.
     * <p>
     * 
     * If found one type of card specified after calling this, then the method
     * {@link CardPollListener#onCardFound()} will be invoked in the
     * listener host.
     * <p>
     * If any error happen during polling, then the method {@link CardPollListener#onError(int)}
     * will be invoked in the listener host.
     * <p>
     * Use {@link #stopPolling()} to stop
     * polling. In some cases, polling need to be stopped immediately 
     * (for example EMV transaction that will last a long time), call {@link #releaseDevice(String)} to
     * stop polling but other tasks not finished yet may return some other errors.</p>
     * <p>
     * Usually, this is invoked once when the {@link NFCRFCardReader} instance
     * gotten, and called {@link #stopPolling()} when
     * {@link Activity#onStop()}. If you want to permit card-swipe in other
     * states, you can start or stop polling in other callbacks of
     * {@link Activity}
     * </p>
     * 
     * @param listener The listener to register.
     * 
     * @throws RequestException In some case,  the request cannot be made. 
     */
    public void startPolling(CardPollListener listener) throws RequestException {
        Preconditions.checkNotNull(listener);

        // Only one outstanding poll per reader: while the previous poll id is still registered,
        // the call logs and returns without registering the new listener.
        if (PollRegistry.get(mPollId) != null) {
            LOG.e(
                    "### startPollCard has not finished! ###");
            return;
        }

        // A listener still listening for another reader is rejected; once its poll has ended it
        // may be reused by any reader.
        synchronized (listener) {
            if (listener.isListening() && listener.getReader() != this) {
                String msg = "one listener cannot be used to listen two devices!";
                throw new IllegalArgumentException(msg);
            }

            listener.setReader(this);
            listener.setListening(true);
            listener.setDeviceName(mDevice);
        }

        // The poll id is stored before the request is sent, so the event handler's stopListening
        // can find and remove it.
        int pollId = PollRegistry.register(listener);
        this.mPollId = pollId;
        this.mListener = listener;

        Parcel data = Parcel.obtain();       
        data.writeByteArray(ByteUtils.toBytes(this.mCardType));

        try {
            // The listener is registered with the controller before the poll command goes out, so
            // the controller already knows it when the poll answer comes back.
            this.mController.registerListener(mDevice, listener);
            this.mController.requestAsync(mDevice, CMD_CARD_POLL, data,
                    listener);
        } catch (RequestException e) {
            Integer id = PollRegistry.remove(pollId);
            if (id != null)
                this.mController.unregisterListener(mDevice, id.intValue());
            synchronized (listener) {
                listener.setListening(false);
            }
            throw e;
        } finally {
            data.recycle();
        }

    }

    /**
     * Stop card-insertion-event listening.
     * 
     */
    public void stopPolling() {
        // No-op once the poll has ended through a found card, an error or releaseDevice; in that
        // case no stop command is sent either.
        Integer id = PollRegistry.remove(this.mPollId);
        if (id == null)
            return;

        int poll = id.intValue();
        this.mController.unregisterListener(mDevice, poll);

        CardPollListener listener = this.mListener;
        if (listener != null) {
            synchronized (listener) {
                listener.setListening(false);
            }
        }

        Parcel data = Parcel.obtain();

        data.writeByteArray(ByteUtils.toBytes(this.mCardType));
        try {

            // Fire-and-forget; a failure is only printed.
            this.mController.send(mDevice, CMD_CARD_STOP, data);
        } catch (RequestException e) {
            e.printStackTrace();
        } finally {
            data.recycle();

        }
    }

    /**
     * This method is used to control the LED.
     * @param ledId if null.return false;
     * @param enable   
     * @return success ? true:false
     */
    public boolean setLed(LEDID ledId, boolean enable) {
        if (ledId == null)
            return false;
        boolean b = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeByteArray(ByteUtils.toBytes(this.mCardType));
        // Sends the LED as its ordinal and the switch as 1 or 0.
        data.writeInt(ledId.ordinal());
        data.writeInt(enable ? 1 : 0);
        try {
            this.mController.request(mDevice, CMD_CARD_LED, data, reply);
            b = reply.readInt() == 0;
        } catch (RequestException e) {
            e.printStackTrace();
            return false;
        } finally {
            data.recycle();
            reply.recycle();
        }
        return b;
    }

    /**
     * Get the extended card information after card found (see
     * {@link CardPollListener#onCardFound()}).
     * 
     * @param response
     *            The buffer to filled if the request succeed.
     *            得到卡片的扩展信息
     * @return 0 for success, otherwise failed.
     * @throws RequestException In some case, the request cannot be made.
     */
    public int getStatus(ResponseBuffer response) throws RequestException {
        // The response is filled only when the status is 0 and data follows; otherwise it is left
        // untouched. RequestException propagates, and both parcels are still recycled.
        if (response == null) {
            throw new IllegalArgumentException(
                    "response should't be null");
        }
        int ret = -1;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeByteArray(ByteUtils.toBytes(this.mCardType));
            this.mController.request(mDevice, CMD_CARD_INFO,
                    data, reply);
            ret = reply.readInt();
            if (ret == 0 && reply.dataAvail() > 0) {
                byte[] b = reply.createByteArray();
                response.setData(b);
            }

        } finally {
            data.recycle();
            reply.recycle();
        }
        return ret;
    }
    
    
    /**
     * Send commands like APDU data to the card. The result will
     * be saved in response.
     * 
     * @param cmd
     *            Data to send.
     * @param response
     *            The buffer to filled if the request succeeds.
     * @return 0 for success, otherwise failed.
     * @throws RequestException In some case, the request cannot be made.
     */
    public int transparentCmd(byte[] cmd, ResponseBuffer response)
            throws RequestException {
        if (cmd == null || response == null) {
            throw new IllegalArgumentException(
                    "cmd and response should't be null");
        }
        int ret = -1;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Request is the card type bytes followed by the raw command bytes.
            data.writeByteArray(ByteUtils.toBytes(this.mCardType));
            data.writeByteArray(cmd);
            this.mController.request(mDevice, CMD_CARD_APDU,
                    data, reply);
            ret = reply.readInt();
            if (ret == 0) {
                if (reply.dataAvail() > 0) {
                    response.setData(reply.createByteArray());
                }
            } else {
                EptLog.logError(TAG, "transparent cmd fail, error:" + ret);
            }

        } finally {
            data.recycle();
            reply.recycle();

        }

        return ret;
    }

    /**
     * Release the binding with the specify device, that is to say, release all the readers associating with the device.
     * 
     * @param device
     */
    public static void releaseDevice(String device) {
        synchronized (sReaders) {
            if (!sReaders.containsKey(device)) {
                return;
            }
            // Drops every reader of the device, so later getInstance calls create new ones;
            // instances already handed out are not invalidated.
            Map<String, NFCRFCardReader> readers = sReaders.remove(device);
            Collection<NFCRFCardReader> rs = readers.values();
            for (NFCRFCardReader r : rs) {
                if (r == null) {
                    continue;
                }
                // Active polls are unregistered from the controller, but unlike stopPolling no
                // stop command is sent to the device.
                Integer id = PollRegistry.remove(r.mPollId);
                int i;
                if (id == null) {
                    continue;
                }

                i = id.intValue();
                MasterController.getInstance().unregisterListener(r.mDevice, i);
            }
        }
    }

}
