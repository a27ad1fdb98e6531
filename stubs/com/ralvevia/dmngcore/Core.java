/*
 * Stands in for the native core (libdmngcore, with the glib, ffi, iconv and intl libraries that
 * CoreService loads), entered through DMNGAppCoreSdk's five native methods. It serves the SDK's
 * JSON protocol on UDP 127.0.0.1:4000: status events, calibration of the asset profiles against
 * the cameras, the configuration kept in <appDir>/calib_appli.conf, the TCP link to the selected
 * server profile (framing in ReceivingServer), live frames over it, records of the pushed frames
 * and files forwarded to the server, with the running time, the link's bitrate and the record's
 * space reported each second. Events go to the client whatever it subscribed to.
 */
package com.ralvevia.dmngcore;

import android.app.ActivityThread;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.ralvevia.dmngappsdklibrary.hardware.CalibrationManager;
import com.ralvevia.dmngappsdklibrary.toolbox.FrameInfo;
import com.ralvevia.dmngappsdklibrary.toolbox.PcmInfo;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Core {
    private static final String TAG = "DmngCore";
    private static final String[] KEYS = {"coreStatus", "calibrationStatus", "connectionStatus",
            "intercomTxStatus", "intercomRxStatus", "forwardStatus", "recordStatus", "liveStatus"};
    private static Core core; // one per process, like the native library's state

    private interface Task { void run() throws Exception; }

    private final DatagramSocket udp;
    private final File dir;
    private final JSONObject status = new JSONObject();
    private final BlockingQueue<String> acks = new LinkedBlockingQueue<>();
    private volatile SocketAddress client;
    private volatile JSONObject config;
    private volatile String camera;
    private volatile Socket link;
    private volatile OutputStream linkOut, record, autoRecord;
    private volatile boolean stopForward;
    private volatile long liveStart, recordStart;
    private final AtomicLong linkBytes = new AtomicLong();

    private Core(File dir) throws Exception {
        this.dir = dir;
        udp = new DatagramSocket(new InetSocketAddress("127.0.0.1", 4000));
        for (String k : KEYS) status.put(k, "OFF");
        status.put("coreStatus", "STARTING");
        async(this::serve);
    }

    public static synchronized void init(String uniqueId, String appDir, String dataDir) {
        close();
        try {
            core = new Core(new File(appDir));
        } catch (Exception e) {
            Log.e(TAG, "cannot serve 127.0.0.1:4000", e);
        }
    }

    public static void start() {
        Core c = core;
        if (c != null) c.set("coreStatus", "ON");
    }

    public static synchronized void close() {
        Core c = core;
        core = null;
        if (c != null) {
            c.udp.close();
            c.stopForward = true;
            c.dropLink();
            quiet(c.record);
            quiet(c.autoRecord);
        }
    }

    public static void pushFrame(FrameInfo f) {
        Core c = core;
        if (c != null) c.media("VIDEO", f.mWidth + "x" + f.mHeight + " " + f.mFormat, f.mData);
    }

    public static void pushPcm(PcmInfo p) {
        Core c = core;
        if (c != null) c.media("AUDIO", p.mSamplingRate + " " + p.mBitsPerSample + " " + p.mNbOfChannels, p.mData);
    }

    private void serve() {
        byte[] buf = new byte[65536];
        while (!udp.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                udp.receive(p);
                client = p.getSocketAddress();
                JSONObject m = new JSONObject(new String(buf, 0, p.getLength(), StandardCharsets.UTF_8));
                if (m.optInt("type_rpc", -1) != 0) continue; // subscriptions need no answer
                JSONObject params = m.optJSONObject("params");
                JSONObject r = call(m.optString("method"), params == null ? new JSONObject() : params);
                send(new JSONObject().put("jsonrpc", "2.0").put("id", m.optInt("id")).put("result", r));
            } catch (Exception e) {
                if (!udp.isClosed()) Log.w(TAG, "request dropped", e);
            }
        }
    }

    private JSONObject call(String method, JSONObject p) throws Exception {
        JSONObject r = new JSONObject();
        int res = 0;
        switch (method) {
            case "smartcore.getGlobalStatus":
                synchronized (this) { r.put("status", new JSONObject(status.toString())); }
                break;
            case "smartcore.setAppInfo":
                break;
            case "calibration.start":
                res = begin("calibrationStatus", this::calibrate);
                break;
            case "configmng.getItemConfig":
            case "configmng.setItemConfig":
            case "configmng.addItemConfig":
            case "configmng.removeItemConfig":
                String op = method.substring(10, 13);
                JSONArray out = new JSONArray();
                res = items(op, p.optJSONArray("list"), out);
                if (op.equals("get") || op.equals("set")) r.put("list", out);
                break;
            case "configmng.reloadConfiguration":
                File f = new File(dir, "calib_appli.conf");
                if (config == null || !f.exists()) res = -1;
                else { config = read(f); announce("objectConfig", f); }
                break;
            case "coremng.startCamera":
                camera = p.optString("cameraName", null);
                res = camera == null ? -2 : 0;
                break;
            case "coremng.stopCamera":
                camera = null;
                break;
            case "coremng.connect":
                res = begin("connectionStatus", this::connect);
                break;
            case "coremng.disconnect":
                res = is("connectionStatus", "ON") ? async(this::disconnect) : -1;
                break;
            case "coremng.startLive":
                res = is("liveStatus", "OFF") ? async(this::live) : -1;
                break;
            case "coremng.stopLive":
                res = stopLive();
                break;
            case "coremng.startRecord":
                res = startRecord(p.optString("filename"), "yes".equals(p.optString("useSwRecorderFlag")));
                break;
            case "coremng.stopRecord":
                if (is("recordStatus", "OFF")) res = -1;
                else { set("recordStatus", "STOPPING"); OutputStream o = record; record = null; quiet(o); set("recordStatus", "OFF"); }
                break;
            case "coremng.startForward":
                File file = new File(p.optString("fileList"));
                if (link == null || !is("forwardStatus", "OFF")) res = -1;
                else { stopForward = false; begin("forwardStatus", () -> forward(file)); }
                break;
            case "coremng.stopForward":
                res = is("forwardStatus", "OFF") ? -1 : 0;
                stopForward = true;
                break;
            case "coremng.getDeviceSpaceInfo":
                res = space(p.optInt("recordMode"), r);
                break;
            default:
                res = -1;
        }
        return r.put("res", res);
    }

    // ---- status, events, messages

    private synchronized void set(String key, String value) {
        try {
            status.put(key, value);
            event("smartcore", "coreModulesStatus", new JSONObject().put("status", new JSONObject(status.toString())));
        } catch (Exception e) {
            if (!udp.isClosed()) Log.e(TAG, "status not sent", e);
        }
    }

    private synchronized boolean is(String key, String value) {
        return value.equals(status.optString(key));
    }

    private int begin(String key, Task t) {
        if (!is(key, "OFF")) return -1;
        set(key, "STARTING");
        return async(t);
    }

    private int async(Task t) {
        Thread th = new Thread(() -> {
            try { t.run(); } catch (Exception e) { Log.e(TAG, "core task", e); }
        }, TAG);
        th.setDaemon(true);
        th.start();
        return 0;
    }

    private void event(String service, String event, JSONObject params) throws Exception {
        send(new JSONObject().put("jsonrpc", "2.0").put("params", params.put("service", service).put("event", event)));
    }

    private void message(String level, String id, JSONObject params) throws Exception {
        event("smartcore", "messageInfo", new JSONObject().put("id", id).put("level", level).put("params", params));
    }

    private void announce(String event, File f) throws Exception {
        event("configmng", event, new JSONObject().put("path", f.getCanonicalPath()));
    }

    private void send(JSONObject o) throws IOException {
        SocketAddress c = client;
        byte[] b = o.toString().getBytes(StandardCharsets.UTF_8);
        if (c != null) udp.send(new DatagramPacket(b, b.length, c));
    }

    // ---- calibration and configuration

    private void calibrate() throws Exception {
        try {
            JSONObject caps = read(new File(dir, "capabilities.conf"));
            String[] kinds = {"live", "store"};
            for (int i = 0; i < 2; i++) {
                JSONObject prof = read(new File(dir, kinds[i] + "Profiles.conf"));
                JSONObject video = prof.getJSONObject("video");
                for (String cam : keys(video)) {
                    for (String ar : keys(video.getJSONObject(cam))) {
                        // Keep the resolutions whose preview size the camera offers.
                        JSONObject res = video.getJSONObject(cam).getJSONObject(ar);
                        for (String name : keys(res)) {
                            JSONObject r = res.getJSONObject(name);
                            if (!offers(cam, r.optInt("preview_width"), r.optInt("preview_height"))) res.remove(name);
                        }
                        JSONObject list = obj(caps, "video", cam, kinds[i], "resolution", ar);
                        for (String n : list == null ? Collections.<String>emptyList() : keys(list)) {
                            if (!res.has(list.getJSONObject(n).optString("name"))) list.remove(n);
                        }
                    }
                }
                write(new File(dir, "calib_" + kinds[i] + "Profiles.conf"), prof);
                message("INFO", "awappsdk_app_state_calibration", new JSONObject().put("progress", 45 * (i + 1)));
            }
            File capsFile = new File(dir, "calib_capabilities.conf"), conf = new File(dir, "calib_appli.conf");
            write(capsFile, caps);
            config = read(conf.exists() ? conf : new File(dir, "appli.conf"));
            write(conf, config);
            message("INFO", "awappsdk_app_state_calibration", new JSONObject().put("progress", 100));
            announce("objectCapabilities", capsFile);
            announce("objectConfig", conf);
            set("calibrationStatus", "ON");
        } catch (Exception e) {
            message("ERROR", "awappsdk_calibration_failed", new JSONObject().put("error", String.valueOf(e)));
            set("calibrationStatus", "OFF");
        }
    }

    // Whether the camera ("backOnly" is camera 0, as DMNGAppSdk counts them) offers a preview size,
    // asked of the SDK's CalibrationManager as the native core does.
    private static boolean offers(String cam, int w, int h) {
        byte[] out = new byte[4096];
        try {
            new CalibrationManager().getCameraResolutions("backOnly".equals(cam) ? 0 : 1, w, h, 0, out);
        } catch (RuntimeException e) {
            Log.w(TAG, "no camera for " + cam, e);
        }
        return Arrays.asList(new String(out, StandardCharsets.UTF_8).trim().split(";")).contains(w + "x" + h);
    }

    // get/set/add/remove of configuration items: "item" is a dotted path, or a key under "itemPath".
    private synchronized int items(String op, JSONArray list, JSONArray out) throws Exception {
        int res = list == null ? -1 : 0;
        boolean changed = false;
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject e = list.getJSONObject(i);
            String item = e.getString("item");
            String path = e.has("itemPath") ? e.getString("itemPath") + "." + item : item;
            String[] ks = path.split("\\.");
            String k = ks[ks.length - 1];
            JSONObject o = config == null ? null : obj(config, Arrays.copyOf(ks, ks.length - 1));
            boolean ok = o != null;
            JSONObject entry = new JSONObject().put("item", item);
            if (op.equals("get")) {
                ok = ok && o.has(k);
                if (ok) entry.put("value", o.get(k));
            } else if (op.equals("set")) {
                ok = ok && o.has(k) && e.has("value");
                if (ok) o.put(k, e.get("value"));
            } else if (op.equals("add")) {
                ok = ok && (e.optBoolean("isObject") ? !o.has(k) : e.has("value"));
                if (ok) o.put(k, e.optBoolean("isObject") ? new JSONObject() : e.get("value"));
            } else {
                ok = ok && o.remove(k) != null;
            }
            out.put(entry);
            changed |= ok && !op.equals("get");
            if (!ok) res = -1;
        }
        if (changed) {
            File f = new File(dir, "calib_appli.conf");
            write(f, config);
            announce("objectConfig", f);
        }
        return res;
    }

    // ---- connection, live, record, forward

    private void connect() throws Exception {
        JSONObject s = config == null ? null : obj(config, "serverProfile", config.optString("serverProfileID"));
        String ip = s == null ? "" : s.optString("ipAddress");
        int port = s == null ? 0 : s.optInt("atpPort");
        String peer = s != null && s.optInt("serverType") == 1 ? "manager" : "receiver";
        Socket so = new Socket();
        try {
            if (ip.isEmpty()) throw new IOException("no server address");
            so.connect(new InetSocketAddress(ip, port), 5000);
            so.setSoTimeout(5000);
            BufferedReader in = new BufferedReader(new InputStreamReader(so.getInputStream(), StandardCharsets.UTF_8));
            if (!"READY".equals(in.readLine())) throw new IOException("no greeting from " + ip + ":" + port);
            so.setSoTimeout(0);
            acks.clear();
            linkOut = new BufferedOutputStream(so.getOutputStream(), 65536);
            link = so;
            async(() -> listen(so, in, peer));
            set("connectionStatus", "ON");
            JSONObject m = new JSONObject();
            if (s.optString("channelProfileID").matches("\\d+")) m.put("channel", Integer.parseInt(s.optString("channelProfileID")));
            message("INFO", "awappsdk_app_state_connected_receiver", m);
        } catch (IOException e) {
            quiet(so);
            message("ERROR", "awappsdk_" + peer + "_connection_failed", new JSONObject().put("ipAddress", ip)
                    .put("atpPort", port).put("error", String.valueOf(e.getMessage())));
            set("connectionStatus", "OFF");
        }
    }

    // Reads the server's answers; the end of the stream while the link is ours means the server
    // closed it.
    private void listen(Socket so, BufferedReader in, String peer) throws Exception {
        try {
            for (String l; (l = in.readLine()) != null; ) acks.offer(l);
        } catch (IOException ignored) {
        }
        if (link == so) {
            dropLink();
            stopLive();
            message("ERROR", "awappsdk_connection_closed_by_" + peer, new JSONObject());
            set("connectionStatus", "OFF");
        }
    }

    private void dropLink() {
        Socket so = link;
        link = null;
        linkOut = null;
        quiet(so);
    }

    private void disconnect() {
        set("connectionStatus", "STOPPING");
        stopLive();
        dropLink();
        set("connectionStatus", "OFF");
    }

    private void live() throws Exception {
        if (!is("connectionStatus", "ON")) {
            if (!is("connectionStatus", "OFF")) return;
            set("connectionStatus", "STARTING");
            connect();
            if (!is("connectionStatus", "ON")) return;
        }
        set("liveStatus", "TESTING_BANDWIDTH");
        set("liveStatus", "STARTING");
        File auto = config.optBoolean("autoRecordEnabled") ? new File(mediaDir(), "autorecord.mp4") : null;
        if (auto != null) autoRecord = open(auto);
        long start = liveStart = System.currentTimeMillis();
        linkBytes.set(0);
        set("liveStatus", "ON");
        report("liveStatus", start, auto);
    }

    private int stopLive() {
        if (is("liveStatus", "OFF")) return -1;
        set("liveStatus", "STOPPING");
        OutputStream o = autoRecord;
        autoRecord = null;
        quiet(o);
        set("liveStatus", "OFF");
        return 0;
    }

    // With the SW recorder the core writes the pushed frames; otherwise Android's recorder writes
    // the file and the core only follows the state.
    private int startRecord(String name, boolean sw) {
        if (!is("recordStatus", "OFF") || name.isEmpty()) return -1;
        set("recordStatus", "STARTING");
        File file = new File(mediaDir(), new File(name).getName());
        try {
            if (sw) record = open(file);
        } catch (IOException e) {
            set("recordStatus", "OFF");
            return -2;
        }
        long start = recordStart = System.currentTimeMillis();
        set("recordStatus", "ON");
        return async(() -> report("recordStatus", start, file));
    }

    // Once a second while the live or the record begun at start runs: its running time; for the
    // live, the bytes written to the link over that second as the bitrate of the phone's active
    // network; the space left for the file it records (none for a live without its record).
    private void report(String key, long start, File file) throws Exception {
        boolean live = key.equals("liveStatus");
        for (long secs = 1; ; secs++) {
            Thread.sleep(Math.max(0, start + secs * 1000 - System.currentTimeMillis()));
            if (!is(key, "ON") || start != (live ? liveStart : recordStart)) return;
            message("TIME", clock(secs), new JSONObject());
            if (live) links(linkBytes.getAndSet(0) * 8 / 1000);
            StatFs fs = disk();
            long size = file == null ? 0 : file.length(), free = fs == null ? 0 : fs.getAvailableBytes();
            if (size > 0 && free > 0) {
                message("INFO", live ? "awappsdk_live_record_in_progress" : "awappsdk_recording", new JSONObject()
                        .put("percent", (int) (free * 100 / fs.getTotalBytes())).put("size", size >> 20)
                        .put("time", clock(free * secs / size)));
            }
        }
    }

    private void links(long kbps) throws Exception {
        NetworkInfo n = ActivityThread.currentApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        boolean up = n != null && n.isConnected(), wifi = up && n.getType() == ConnectivityManager.TYPE_WIFI;
        JSONArray links = new JSONArray();
        if (up) links.put(new JSONObject().put("name", wifi ? "WIFI" : "MOD").put("rx_bitrate", kbps));
        event("smartcore", "connectionInfo", new JSONObject().put("nbWifiLinks", wifi ? 1 : 0)
                .put("nbCellularLinks", up && !wifi ? 1 : 0).put("extendedInfo", new JSONObject().put("links", links)));
    }

    private void media(String kind, String name, byte[] b) {
        if (camera == null || b == null) return;
        OutputStream r = record, a = autoRecord, l = linkOut;
        try {
            if (r != null) chunk(r, kind, name, b, b.length);
            if (a != null) chunk(a, kind, name, b, b.length);
            if (l != null && is("liveStatus", "ON")) {
                chunk(l, kind, name, b, b.length);
                linkBytes.addAndGet(b.length);
            }
        } catch (IOException e) {
            Log.w(TAG, "media not written", e);
        }
    }

    // Streams one file: OPEN, DATA parts, then DONE answered by the server with the byte count.
    private void forward(File f) throws Exception {
        String path = f.getPath(), name = f.getName();
        int code;
        try (InputStream in = new FileInputStream(f)) {
            OutputStream out = linkOut;
            if (out == null) throw new IOException("not connected");
            set("forwardStatus", "ON");
            progress(path, 0);
            long len = Math.max(f.length(), 1), sent = 0;
            int pct = 0;
            byte[] b = new byte[65536];
            acks.clear();
            chunk(out, "OPEN", name, b, 0);
            for (int n; !stopForward && (n = in.read(b)) > 0; ) {
                chunk(out, "DATA", name, b, n);
                sent += n;
                if (sent * 100 / len != pct) progress(path, pct = (int) (sent * 100 / len));
            }
            if (stopForward) {
                chunk(out, "ABORT", name, b, 0);
                code = 204;
            } else {
                chunk(out, "DONE", name, b, 0);
                String a = acks.poll(10, TimeUnit.SECONDS);
                code = a == null ? 402 : a.equals("OK " + sent + " " + name) ? 400 : 406;
            }
        } catch (FileNotFoundException e) {
            code = 403;
        } catch (IOException e) {
            code = 402;
        }
        progress(path, code);
        set("forwardStatus", "STOPPING");
        set("forwardStatus", "OFF");
    }

    private void progress(String path, int statusId) throws Exception {
        event("coremng", "statusForwardChange", new JSONObject().put("index", 0).put("filePath", path).put("statusId", statusId));
    }

    // Free space where the records go (statvfs, as StatFs reads it), and the recording time it
    // leaves at the bitrate of the store profile (recordMode 1: the live profile, recorded
    // alongside the live).
    private int space(int recordMode, JSONObject r) throws Exception {
        if (config == null) return -1;
        String kind = recordMode == 1 ? "live" : "store";
        JSONObject sel = obj(config, kind + "Profile", config.optString(kind + "ProfileID"));
        JSONObject prof = obj(config, kind + "Profile");
        if (sel == null && prof != null && prof.keys().hasNext()) sel = prof.optJSONObject(prof.keys().next());
        File calib = new File(dir, "calib_" + kind + "Profiles.conf");
        StatFs fs = disk();
        if (fs == null || fs.getTotalBytes() == 0 || sel == null || !calib.exists()) return -2;
        JSONObject p = read(calib), v = config.optJSONObject("video");
        JSONObject video = v == null ? null : obj(p, "video", v.optString("cameraSwitch"), v.optString("aspectRatio"),
                sel.optString("videoResolution"), "quality_level", sel.optString("videoQualityLevel"));
        JSONObject audio = obj(p, "audio", "quality_level", sel.optString("audioQualityLevel"));
        long bps = (video == null ? 0 : video.optLong("bitrate") * 1000) + (audio == null ? 0 : audio.optLong("bitrate"));
        if (bps <= 0) return -3;
        long free = fs.getAvailableBytes();
        r.put("mem_free_percent", (int) (free * 100 / fs.getTotalBytes())).put("mem_size_free_mb", free >> 20)
                .put("time", clock(free * 8 / bps));
        return 0;
    }

    // The file system the records go to, as StatFs reads it.
    private StatFs disk() {
        File f = mediaDir();
        while (f != null && !f.exists()) f = f.getParentFile();
        return f == null ? null : new StatFs(f.getPath());
    }

    private static String clock(long secs) {
        return String.format(Locale.US, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    // ---- helpers

    private File mediaDir() {
        String m = config == null ? "" : config.optString("mediaPath");
        return new File(m.replaceFirst("/mnt/sdcard", Environment.getExternalStorageDirectory().getAbsolutePath()));
    }

    private static OutputStream open(File f) throws IOException {
        f.getParentFile().mkdirs();
        return new BufferedOutputStream(new FileOutputStream(f));
    }

    private static void chunk(OutputStream out, String kind, String name, byte[] b, int n) throws IOException {
        synchronized (out) {
            out.write((kind + " " + n + " " + name + "\n").getBytes(StandardCharsets.UTF_8));
            out.write(b, 0, n);
            out.flush();
        }
    }

    private static JSONObject obj(JSONObject o, String... path) {
        for (int i = 0; o != null && i < path.length; i++) o = o.optJSONObject(path[i]);
        return o;
    }

    private static List<String> keys(JSONObject o) {
        List<String> l = new ArrayList<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) l.add(it.next());
        return l;
    }

    private static JSONObject read(File f) throws Exception {
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return new JSONObject(b.toString("UTF-8"));
        }
    }

    private static void write(File f, JSONObject o) throws Exception {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8)) {
            w.write(o.toString(2));
        }
    }

    private static void quiet(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }
}
