/*
 * Scans BLE advertisements that match either of two service UUIDs and drops results through a MAC
 * filter and an RSSI threshold. It turns each remaining result into a Result that holds the name,
 * address, RSSI and a BleStatus decoded from the manufacturer-specific advertisement data.
 * MIN_RSSI and BLE_MAC_ADDRES_FILER are mutable statics read for each result, so changing them
 * affects scans that are already running.
 */
package com.bridalio.mevo.client.discovery.ble;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.bridalio.mevo.client.discovery.ble.model.BleStatus;
import com.bridalio.utils.MLog;
import com.bridalio.utils.StringUtils;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.scan.ScanRecord;
import com.polidea.rxandroidble2.scan.ScanResult;

import io.reactivex.Observable;

import java.util.Arrays;

import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;

public class BleScanner {
    private static final int DATA_TYPE_MANUFACTURER_DATA = 0xFF;
    private static final String MEVO_UUID = "EE6D76BA-A90B-415B-9E0D-FD86F6442452";
    private static final String MEVO_START_UUID = "fc2c5c36-b80f-45c0-bce0-7ca20ab88403";
    public static int MIN_RSSI = -75;
    public static final String BLE_MAC_DATA_SHARED = "bleMacList";
    /**
     * When null, devices at any MAC address pass. When set, only the matching address passes,
     * compared case-insensitively.
     */
    public static String BLE_MAC_ADDRES_FILER;

    private final RxBleClient client;

    public BleScanner(RxBleClient client) {
        this.client = client;
    }

    public static class Result {
        public String name;
        public String address;
        public int rssi;
        public BleStatus status;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public int getRssi() {
            return rssi;
        }

        public BleStatus getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return new StringBuilder("BleScanner.Result(")
                    .append("name=").append(name)
                    .append(", address=").append(address)
                    .append(", rssi=").append(rssi)
                    .append(", status=").append(status)
                    .append(")")
                    .toString();
        }
    }

    private byte[] getManufacturerData(ScanResult result) {
        if (result.getScanRecord() == null) {
            return null;
        }
        // Returns null when there is no scan record or no 0xFF entry. The returned payload
        // excludes the length and type bytes.
        return parseScanRecord(result.getScanRecord()).get(DATA_TYPE_MANUFACTURER_DATA);
    }

    /**
     * Parse the payload of advertisement package.
     *
     * @param scanRecord values to parse
     */
    private SparseArray<byte[]> parseScanRecord(ScanRecord scanRecord) {
        final byte[] bytes = scanRecord.getBytes();
        final SparseArray<byte[]> data = new SparseArray<>();

        // Each structure is a length byte, then a type byte, then length-1 data bytes. For
        // example, bytes 03 FF 01 02 give fieldLen 3 and type 0xFF, so {01,02} is stored under
        // 0xFF and currentPos moves to 4.
        int currentPos = 0;
        while (currentPos < bytes.length) {
            final int fieldLen = bytes[currentPos++] & 0xFF;
            // A zero length byte is padding: the position has already moved past it, so parsing
            // continues at the next byte.
            if (fieldLen == 0) {
                continue;
            }
            // A length that runs past the end stops parsing, and the fields parsed before it are
            // kept.
            if (fieldLen > bytes.length - currentPos) {
                break;
            }

            final int dataFieldType = bytes[currentPos] & 0xFF;
            // A repeated type overwrites the earlier entry, and fieldLen 1 stores an empty array.
            data.put(dataFieldType, Arrays.copyOfRange(bytes, currentPos + 1, currentPos + fieldLen));

            currentPos += fieldLen;
        }

        return data;
    }

    private boolean rssiFilter(ScanResult result) {
        if (BLE_MAC_ADDRES_FILER != null &&
            !BLE_MAC_ADDRES_FILER.equalsIgnoreCase(result.getBleDevice().getMacAddress()))
        {
            return false;
        }
        // The threshold is inclusive: with MIN_RSSI -75, a reading of -75 passes and -76 is
        // dropped.
        return result.getRssi() >= MIN_RSSI;
    }

    public Result toResult(ScanResult result) {
        Result r = new Result();
        r.name = StringUtils.trim(result.getScanRecord().getDeviceName());
        r.address = result.getBleDevice().getMacAddress();
        r.rssi = result.getRssi();

        byte[] manufacturerData = getManufacturerData(result);
        MLog.dumpArrayToLog(r.name, manufacturerData);

        // fromByteArray receives null when the advertisement has no manufacturer data.
        r.status = BleStatus.fromByteArray(manufacturerData);
        return r;
    }

    public Observable<Result> start() {
        ScanSettings settings = new ScanSettings.Builder().setScanMode(1).setCallbackType(1).build();

        ParcelUuid pUuid = ParcelUuid.fromString(MEVO_UUID);
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(pUuid).build();
        
        ParcelUuid pStartUuid = ParcelUuid.fromString(MEVO_START_UUID);
        ScanFilter startMevoFilter = new ScanFilter.Builder().setServiceUuid(pStartUuid).build();

        // A device that matches either service UUID filter is reported. The MAC and RSSI filters
        // then run on each emission before the conversion to Result.
        return client.scanBleDevices(settings, filter, startMevoFilter)
                .filter(result -> this.rssiFilter(result))
                .map(this::toResult);
    }
}
