/*
 * Stand-in for the trading SDK (not available): the business packet, a table of named string
 * fields. A request is one row of fields for a system number and a function id; a reply holds
 * error_no / error_info and any number of rows. toBytes() and the byte[] constructor carry it
 * over the connection. The packet classes of the other SDK packages extend this class.
 */
package com.wellebex.sdk.comm.impl.biz;

import com.wellebex.sdk.comm.api.data.PacketData;
import com.wellebex.sdk.common.network.event.NetworkEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BizPacket implements PacketData {

    private int systemNo;
    private int subSystemNo;
    private int functionId;
    private String errorNo = "0";
    private String errorInfo = "";
    private final List<Map<String, String>> rows = new ArrayList<>();
    private int index;

    public BizPacket() {
        rows.add(new LinkedHashMap<String, String>());
    }

    public BizPacket(int systemNo, int functionId) {
        this();
        this.systemNo = systemNo;
        this.functionId = functionId;
    }

    /** Reads a packet from the bytes of toBytes(); null or unreadable bytes give an empty one. */
    public BizPacket(byte[] data) {
        if (data == null) {
            rows.add(new LinkedHashMap<String, String>());
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            systemNo = in.readInt();
            subSystemNo = in.readInt();
            functionId = in.readInt();
            errorNo = readString(in);
            errorInfo = readString(in);
            int columns = in.readInt();
            String[] names = new String[columns];
            for (int i = 0; i < columns; i++) {
                names[i] = readString(in);
            }
            int count = in.readInt();
            for (int r = 0; r < count; r++) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String name : names) {
                    String value = readString(in);
                    if (value != null) {
                        row.put(name, value);
                    }
                }
                rows.add(row);
            }
        } catch (IOException e) {
            rows.clear();
            rows.add(new LinkedHashMap<String, String>());
        }
    }

    public byte[] toBytes() {
        List<String> names = new ArrayList<>();
        for (Map<String, String> row : rows) {
            for (String name : row.keySet()) {
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(systemNo);
            out.writeInt(subSystemNo);
            out.writeInt(functionId);
            writeString(out, errorNo);
            writeString(out, errorInfo);
            out.writeInt(names.size());
            for (String name : names) {
                writeString(out, name);
            }
            out.writeInt(rows.size());
            for (Map<String, String> row : rows) {
                for (String name : names) {
                    writeString(out, row.get(name));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        if (value == null) {
            out.writeInt(-1);
            return;
        }
        byte[] b = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            return null;
        }
        byte[] b = new byte[length];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** The event the connection posts for a reply to this packet. */
    public Object createReplyEvent(int requestId, int returnCode, BizPacket reply) {
        return new NetworkEvent(requestId, returnCode, reply);
    }

    public int getSystemNo() {
        return systemNo;
    }

    public int getSubSystemNo() {
        return subSystemNo;
    }

    public void setSubSystemNo(int subSystemNo) {
        this.subSystemNo = subSystemNo;
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    /** "0" when the request succeeded. */
    public String getErrorNo() {
        return errorNo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setError(String errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    /** Same as getErrorNo: "0" when the request succeeded. */
    public String getReturnCode() {
        return getErrorNo();
    }

    public int getRowCount() {
        int count = 0;
        for (Map<String, String> row : rows) {
            if (!row.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /** Moves the cursor that the field getters and setters use. */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setRowIndex(int index) {
        setIndex(index);
    }

    public void moveToRow(int index) {
        setIndex(index);
    }

    public int getIndex() {
        return index;
    }

    /** Starts a new row and moves the cursor to it. */
    public void newRow() {
        if (!rows.get(rows.size() - 1).isEmpty()) {
            rows.add(new LinkedHashMap<String, String>());
        }
        index = rows.size() - 1;
    }

    public void deleteRow(int row) {
        if (row >= 0 && row < rows.size()) {
            rows.remove(row);
        }
        if (rows.isEmpty()) {
            rows.add(new LinkedHashMap<String, String>());
        }
    }

    /** The rows, each a map of field names to values. */
    public List<Map<String, String>> getRows() {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (!row.isEmpty()) {
                result.add(row);
            }
        }
        return result;
    }

    /** The field of the current row; error_no and error_info also from the reply; else "". */
    public String getValue(String key) {
        Map<String, String> row = index >= 0 && index < rows.size() ? rows.get(index) : null;
        String value = row == null ? null : row.get(key);
        if (value == null && "error_no".equals(key)) {
            value = errorNo;
        } else if (value == null && "error_info".equals(key)) {
            value = errorInfo;
        }
        return value == null ? "" : value;
    }

    public void setValue(String key, String value) {
        while (rows.size() <= index) {
            rows.add(new LinkedHashMap<String, String>());
        }
        rows.get(index).put(key, value == null ? "" : value);
    }

    public String getString(String key) {
        return getValue(key);
    }

    public String getField(String key) {
        return getValue(key);
    }

    public String getFieldValue(String key) {
        return getValue(key);
    }

    public String getInfoByParam(String key) {
        return getValue(key);
    }

    public String getParam(String key) {
        return getValue(key);
    }

    public void setField(String key, String value) {
        setValue(key, value);
    }

    public void setFieldValue(String key, String value) {
        setValue(key, value);
    }

    public void setParam(String key, String value) {
        setValue(key, value);
    }

    public void put(String key, String value) {
        setValue(key, value);
    }
}
