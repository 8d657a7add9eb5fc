/*
 * Lists USB devices in rows that show a vendor title and the device name. The constructor builds a
 * map from vendor id to title out of two parallel resource arrays. getView reuses a recycled row
 * when it gets one and keeps the row's text views in a ViewHolder tag. For a vendor the map lacks,
 * it shows the unknown-vendor message with the id in hex.
 */
package name.mivitec.android.arduinodroid.ui;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import name.mivitec.android.arduinodroid2.R;

public class UsbDeviceAdapter extends ArrayAdapter<UsbDevice> {

    private LayoutInflater inflater;

    /**
     * Filled once in the constructor and only read afterwards.
     */
    private Map<Integer, String> vendorTitles = new HashMap<Integer, String>();

    private String unknownVendorMessage;

    public UsbDeviceAdapter(final Context context, final List<UsbDevice> devices) {
        super(context, 0, devices);
        inflater = LayoutInflater.from(context);

        unknownVendorMessage = getContext().getString(R.string.unknown_usb_vendor);

        int[] vendorIds = getContext().getResources().getIntArray(R.array.usb_vendor_ids);
        String[] vendorNames = getContext().getResources().getStringArray(R.array.usb_vendor_titles);
        // The arrays are paired by index and the loop runs over the id array, so the titles array
        // needs at least as many entries. A repeated id keeps the last title.
        for (int i = 0; i < vendorIds.length; i++) {
            vendorTitles.put(vendorIds[i], vendorNames[i]);
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            // A new row gets its ViewHolder tag once; recycled rows reuse it, so findViewById runs
            // only when a row is inflated.
            v = inflater.inflate(R.layout.usb_device, null);

            ViewHolder h = new ViewHolder(v);
            v.setTag(h);
        }

        UsbDevice device = getItem(position);
        ViewHolder h = (ViewHolder)v.getTag();

        // An unknown id is given to MessageFormat as lowercase hex, e.g. 4660 becomes "1234",
        // filling the message's first argument slot.
        String vendorTitle = vendorTitles.containsKey(device.getVendorId()) ? vendorTitles.get(device.getVendorId()) : MessageFormat.format(unknownVendorMessage, Integer.toHexString(device.getVendorId()));

        h.getVendorView().setText(vendorTitle);
        h.getNameView().setText(device.getDeviceName());

        return v;
    }

    /**
     * The views of one usb_device row.
     */
    static class ViewHolder {
        private final TextView vendorView;
        private final TextView nameView;

        ViewHolder(final View v) {
            vendorView = v.findViewById(R.id.deviceManufacturer);
            nameView = v.findViewById(R.id.deviceProduct);
        }

        TextView getVendorView() {
            return vendorView;
        }

        TextView getNameView() {
            return nameView;
        }
    }
}
