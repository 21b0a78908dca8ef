/*
 * Gathers unrelated static helpers and single-method interface implementations. The helpers are a
 * layout step that pins widgets to their parent through an equation system, a bit-flag test, an
 * audio frame-size lookup from a sample-rate index and a frame-size code, and activity launching.
 * The lookup tables are static arrays, and getFrameSize reads sampleRates, frameSizes44100 and
 * bitRatesArray. Several instances are built eagerly as static fields, and getInstance lazily
 * builds one more. The class declares no instance fields, so these instances carry no state of
 * their own.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import shared.ClosableResource;
import shared.KeyFactory;
import shared.KeyPayload;
import shared.JsonRecord;
import shared.ListenerAdapter;
import shared.ObjectFactory;
import shared.RequestBuilder;
import shared.ResourceCloser;
import shared.StatusInfo;
import shared.SyncMonitor;

import crypto.KeyDescriptor;

import model.ContentItem;

import solver.EquationSystem;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import widgets.LayoutWidget;
import widgets.LayoutWidgetContainer;

import parsing.ResponseReader;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONObject;

/**
 * Audio frame-size lookup tables and small helpers.
 */
public class AudioTables implements
        ComponentFactory<Object>,
        ObjectFactory,
        ResponseReader,
        ResourceCloser,
        KeyFactory,
        ListenerAdapter,
        Continuation<Bundle, Bundle> {

    /**
     * Pins {@code widget} to its parent on each axis where the widget's
     * dimension behaviour is {@code 4} and the parent's is not {@code 2}:
     * the end anchor is fixed at the parent's size minus its margin, the size
     * becomes the distance between the anchors but not less than the minimum,
     * and the resolution state of that axis is set to {@code 2}.
     */
    public static void resolveDimensions(
            LayoutWidgetContainer parent,
            EquationSystem sistem,
            LayoutWidget widget) {

        // Both axes are reset first, so an axis that the checks below skip ends at -1 and does not
        // keep an earlier value.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;

        int parentHorizontal = parent.dimensionBehaviour[0];
        int widgetHorizontal = widget.dimensionBehaviour[0];
        if (parentHorizontal != 2 && widgetHorizontal == 4) {
            int left = widget.leftAnchor.margin;
            // Example: a parent width of 400 with a left margin of 10 and a right margin of 20
            // gives left 10 and right 380. The width is then 370 unless minWidth is larger.
            int right = parent.getWidth() - widget.rightAnchor.margin;

            widget.leftAnchor.solverVariable = sistem.createVariable(widget.leftAnchor);
            widget.rightAnchor.solverVariable = sistem.createVariable(widget.rightAnchor);
            // Each anchor gets a new solver variable, and an equality fixes it at the position
            // computed above.
            sistem.addEquality(widget.leftAnchor.solverVariable, left);
            sistem.addEquality(widget.rightAnchor.solverVariable, right);

            widget.horizontalResolution = 2;
            widget.x = left;

            int newW = right - left;
            widget.width = newW;
            int minW = widget.minWidth;
            if (newW < minW) {
                widget.width = minW;
            }
        }

        int parentVertical = parent.dimensionBehaviour[1];
        int widgetVertical = widget.dimensionBehaviour[1];
        if (parentVertical != 2 && widgetVertical == 4) {
            int top = widget.topAnchor.margin;
            int bottom = parent.getHeight() - widget.bottomAnchor.margin;

            widget.topAnchor.solverVariable = sistem.createVariable(widget.topAnchor);
            widget.bottomAnchor.solverVariable = sistem.createVariable(widget.bottomAnchor);
            sistem.addEquality(widget.topAnchor.solverVariable, top);
            sistem.addEquality(widget.bottomAnchor.solverVariable, bottom);

            // The baseline anchor is also fixed, at top plus baselineDistance, when that distance
            // is positive or when visibility is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                widget.baselineAnchor.solverVariable = sistem.createVariable(widget.baselineAnchor);
                sistem.addEquality(widget.baselineAnchor.solverVariable, top + widget.baselineDistance);
            }

            widget.verticalResolution = 2;
            widget.y = top;

            int newH = bottom - top;
            widget.height = newH;
            int minH = widget.minHeight;
            // The minimum raises only the stored height; the top and bottom equalities added above
            // keep their values.
            if (newH < minH) {
                widget.height = minH;
            }
        }
    }

    /** Tests whether {@code flag} bits are all set in {@code value}. */
    public static final boolean hasFlag(int value, int flag) {
        // Example: value 6 and flag 4 give true, and value 6 and flag 5 give false. A flag of 0
        // gives true for any value.
        return (value & flag) == flag;
    }

    /** Lazily allocated singleton. */
    public static AudioTables instance;
    public static final AudioTables defaultInstance = new AudioTables();

    /**
     * Builds the object on the first call and returns that same object afterwards. It is a
     * different object from defaultInstance and from the other eagerly built fields.
     */
    public static AudioTables getInstance() {
        if (instance == null) {
            instance = new AudioTables();
        }
        return instance;
    }

    public static final int[] blockCounts = {
            1, 2, 3, 6
    };

    /** Sample rates in Hz. */
    public static final int[] sampleRates = {
            48000, 44100, 32000
    };

    /**
     * Each entry is half of the sampleRates entry at the same index.
     */
    public static final int[] halfSampleRates = {
            24000, 22050, 16000
    };

    public static final int[] channels = {
            2, 1, 2, 3, 3, 4, 4, 5
    };

    /**
     * Bit rates, indexed by half the frame size code.
     */
    public static final int[] bitRatesArray = {
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640
    };

    /**
     * Frame sizes used for a sample rate of 44100 Hz.
     */
    public static final int[] frameSizes44100 = {
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393
    };

    public static final AudioTables nullHelper = new AudioTables();

    public static boolean[] flags = new boolean[3];

    public static final SyncMonitor monitor = new SyncMonitor(1);
    public static final AudioTables commonHelper = new AudioTables();
    public static final AudioTables networkHelper = new AudioTables();
    public static final AudioTables dateHelper = new AudioTables();
    public static final AudioTables viewHelper = new AudioTables();
    public static final AudioTables fileHelper = new AudioTables();

    @Override public void onStatus(StatusInfo status) { }

    @Override public Object createRequestBuilder() { return new RequestBuilder(); }

    @Override public Object createKeyHandle(KeyDescriptor descriptor) throws GeneralSecurityException {
        return new keys.KeyManager((KeyPayload) descriptor);
    }

    @Override public Object parseRecord(JSONObject json) { return new JsonRecord(json); }

    /**
     * A successful task's result is passed through unchanged. On failure the task's exception is
     * logged when the Rpc tag allows debug output, then rethrown as the cause of an IOException
     * whose message is SERVICE_NOT_AVAILABLE.
     */
    @Override
    public Bundle then(Task<Bundle> holder) throws IOException {
        if (holder.isSuccessful()) {
            return holder.getResult();
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            Log.d("Rpc", "Error making request: " + holder.getException());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", holder.getException());
    }

    @Override public Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /**
     * The object must be a ClosableResource, otherwise the cast throws.
     */
    @Override public void release(Object object) { ((ClosableResource) object).close(); }

    /**
     * Launches the activity class and optionally finish the old activity.
     *
     * @param c the activity to go from.
     * @param activityClass the class of the activity to go to.
     * @param finishCurrent if true, finish old activity.
     */
    public void launchActivityWithItem(Activity c, Class activityClass, ContentItem item, boolean finishCurrent) {
        Intent intent = new Intent(c, activityClass);
        // The item is stored under the key item, which is the key DetailsActivity reads with
        // getParcelableExtra.
        intent.putExtra("item", item);
        c.startActivity(intent);
        // Finishing after the start removes the caller from the back stack, so back does not
        // return to it.
        if (finishCurrent) c.finish();
    }

    public void launchActivity(Activity c, Class activityClass, boolean finishCurrent) {
        c.startActivity(new Intent(c, activityClass));
        if (finishCurrent) c.finish();
    }

    /**
     * Returns -1 when the index is outside sampleRates or when frameSizeCode is negative or too
     * large. Bit 0 of the code adds one unit only at 44100 Hz; the other rates ignore it. Example
     * with code 5, so code >> 1 is 2: index 1 (44100) gives 2 × (104 + 1) = 210, index 2 (32000)
     * gives 48 × 6 = 288, and index 0 (48000) gives 4 × 48 = 192.
     */
    public static int getFrameSize(int index, int frameSizeCode) {
        if (index >= 0 && index < sampleRates.length) {
            // Both tables hold 19 entries, so codes 0 to 37 pass this check and bitRatesArray is
            // indexed safely by the same bound.
            if (frameSizeCode >= 0 && frameSizeCode >> 1 < frameSizes44100.length) {
                int sampleRate = sampleRates[index];
                if (sampleRate == 44100) {
                    return 2 * (frameSizes44100[frameSizeCode >> 1] + (frameSizeCode & 1));
                }

                int rate = bitRatesArray[frameSizeCode >> 1];
                if (sampleRate == 32000) {
                    return rate * 6;
                } else {
                    return 4 * rate;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }
}
