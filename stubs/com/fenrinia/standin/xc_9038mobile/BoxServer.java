/*
 * Stand-in for the XC-9038N broadcast box's web interface, which can't be had here: a small HTTP
 * server on 127.0.0.1 (JDK com.sun.net.httpserver) answering the box's /php/builtserver/*.php
 * scripts (terminals, areas, timed tasks and notices, task schemes, media folders and files,
 * system time and version), /php/uploadFiles.php (firmware upload) and /php/runshell.php
 * (start the upgrade). Its state is kept in memory, seeded with a few terminals, one area, one
 * program list and one media folder. Requests are form posts with jsondata[...] fields.
 * Run alone: main(port).
 */
package com.fenrinia.standin.xc_9038mobile;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BoxServer {

    public static final String MEDIA_ROOT = "/mnt/media";

    private final HttpServer server;
    private final List<JsonObject> terminals = new ArrayList<>();
    private final List<JsonObject> areas = new ArrayList<>();
    private final List<JsonObject> schemes = new ArrayList<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    /** folder key -> (file key -> bytes) */
    private final Map<String, Map<String, byte[]>> media = new LinkedHashMap<>();
    private int nextId = 100;
    /**
     * The time is fixed when the box is built and changes only through setSystemTime.php, so
     * getUpdateTime.php keeps returning the same text. A real device clock would keep running.
     */
    private String systemTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    private String firmwareVersion = "XC-9038N_V1.0.0_20220225";
    private String uploadedFirmwareName;
    private byte[] uploadedFirmware;

    public BoxServer(int port) throws IOException {
        seed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on a free port of 127.0.0.1. */
    public static BoxServer start() throws IOException {
        BoxServer box = new BoxServer(0);
        box.server.start();
        return box;
    }

    public static void main(String[] args) throws IOException {
        BoxServer box = new BoxServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        box.server.start();
        System.out.println("XC-9038N box stand-in on " + box.host());
    }

    /** host:port as the app stores it ("wifihost"). */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void seed() {
        String[][] seedTerminals = {
                {"1", "Lobby", "192.0.2.11", "1"},
                {"2", "Hall A", "192.0.2.12", "1"},
                {"3", "Hall B", "192.0.2.13", "0"},
                {"4", "Car park", "192.0.2.14", "0"}};
        for (String[] t : seedTerminals) {
            JsonObject row = new JsonObject();
            row.addProperty("id", t[0]);
            row.addProperty("terminal_id", t[0]);
            row.addProperty("name", t[1]);
            row.addProperty("ip", t[2]);
            row.addProperty("port", "8000");
            row.addProperty("left_ip", "");
            row.addProperty("left_port", "");
            row.addProperty("right_ip", "");
            row.addProperty("right_port", "");
            row.addProperty("multip_enable", "1");
            row.addProperty("state", t[3]);
            row.addProperty("version", "V1.0.0");
            row.addProperty("volume", "8");
            terminals.add(row);
        }
        JsonObject area = new JsonObject();
        area.addProperty("id", "1");
        area.addProperty("area_id", "1");
        area.addProperty("area_list", "1");
        area.addProperty("name", "Ground floor");
        area.add("terminals", strings("1", "2"));
        area.add("terminalsName", strings("Lobby", "Hall A"));
        areas.add(area);
        JsonObject scheme = new JsonObject();
        scheme.addProperty("id", "1");
        scheme.addProperty("name", "Weekdays");
        scheme.addProperty("enable", "1");
        scheme.addProperty("task_type", "1");
        schemes.add(scheme);
        Map<String, byte[]> music = new LinkedHashMap<>();
        music.put(MEDIA_ROOT + "/music/bell.mp3", "ID3-bell".getBytes(StandardCharsets.UTF_8));
        music.put(MEDIA_ROOT + "/music/anthem.mp3", "ID3-anthem".getBytes(StandardCharsets.UTF_8));
        media.put(MEDIA_ROOT + "/music", music);
        media.put(MEDIA_ROOT + "/notice", new LinkedHashMap<>());
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    /** "[3, 7]" or ["a", "b"] as the app sends them, to a list of plain strings. */
    private static List<String> list(String text) {
        List<String> out = new ArrayList<>();
        String body = text.trim();
        if (body.startsWith("[")) {
            body = body.substring(1);
        }
        if (body.endsWith("]")) {
            body = body.substring(0, body.length() - 1);
        }
        for (String part : body.split(",")) {
            String value = part.trim().replace("\"", "");
            if (!value.isEmpty()) {
                out.add(value);
            }
        }
        return out;
    }

    private static String ok() {
        return "{\"res\":\"1\",\"msg\":\"\"}";
    }

    private static String fail(String msg) {
        JsonObject object = new JsonObject();
        object.addProperty("res", "0");
        object.addProperty("msg", msg);
        return object.toString();
    }

    private static String rows(List<JsonObject> rows) {
        JsonObject object = new JsonObject();
        object.addProperty("res", "1");
        object.addProperty("msg", "");
        object.addProperty("total", String.valueOf(rows.size()));
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        object.add("rows", array);
        return object.toString();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replace("//", "/");
            BoxHttp.Request request = BoxHttp.read(exchange);
            String name = path.substring(path.lastIndexOf('/') + 1);
            switch (name) {
                case "getUpdateTime.php":
                    BoxHttp.json(exchange, "{\"res\":\"1\",\"updatetime\":\"" + systemTime + "\"}");
                    return;
                case "queryterminalstate.php":
                    BoxHttp.json(exchange, rows(terminals));
                    return;
                case "setTerminalData.php":
                    BoxHttp.json(exchange, setTerminal(request));
                    return;
                case "queryAreaList.php":
                    BoxHttp.json(exchange, rows(areas));
                    return;
                case "setAreaList.php":
                    BoxHttp.json(exchange, setArea(request));
                    return;
                case "delAreaList.php":
                    BoxHttp.json(exchange, deleteAreas(request.field("jsondata[area_list]")));
                    return;
                case "querytaskscheme.php":
                    BoxHttp.json(exchange, rows(schemes));
                    return;
                case "settaskscheme.php":
                    BoxHttp.json(exchange, newScheme(request));
                    return;
                case "settaskschemeenable.php":
                    BoxHttp.json(exchange, enableScheme(request));
                    return;
                case "deltaskscheme.php":
                    BoxHttp.json(exchange, deleteScheme(request));
                    return;
                case "querytimedtaskdata.php":
                    BoxHttp.json(exchange, rows(queryTasks(request, false)));
                    return;
                case "queryNoticeData.php":
                    BoxHttp.json(exchange, rows(queryTasks(request, true)));
                    return;
                case "settimedtask.php":
                    BoxHttp.json(exchange, setTask(request));
                    return;
                case "deltimedtask.php":
                    BoxHttp.json(exchange, deleteTask(request.field("jsondata[task_id]")));
                    return;
                case "runTask.php":
                    BoxHttp.json(exchange, runTask(request));
                    return;
                case "queryFolderData.php":
                    BoxHttp.json(exchange, folders("all".equals(request.field("jsondata[type]"))));
                    return;
                case "queryFolderFiles.php":
                    BoxHttp.json(exchange, folderFiles(request.field("jsondata[path]")));
                    return;
                case "uploadMediaFile.php":
                    BoxHttp.json(exchange, uploadMedia(request));
                    return;
                case "delFileData.php":
                    BoxHttp.json(exchange, deleteMedia(request.field("jsondata[path]")));
                    return;
                case "downloadFile.php":
                    downloadMedia(exchange, request.field("path"));
                    return;
                case "setSystemTime.php":
                    systemTime = request.field("jsondata[time]");
                    BoxHttp.json(exchange, "{\"res\":\"1\",\"firmware_version\":\"" + firmwareVersion + "\"}");
                    return;
                case "queryVersionData.php":
                    BoxHttp.json(exchange, "{\"res\":\"1\",\"firmware_version\":\"" + firmwareVersion + "\"}");
                    return;
                case "uploadFiles.php":
                    BoxHttp.json(exchange, uploadFirmware(request));
                    return;
                case "runshell.php":
                    BoxHttp.json(exchange, runShell(request));
                    return;
                default:
                    BoxHttp.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            BoxHttp.json(exchange, fail(String.valueOf(e.getMessage())));
        }
    }

    private String setTerminal(BoxHttp.Request request) {
        for (JsonObject row : terminals) {
            if (row.get("id").getAsString().equals(request.field("jsondata[id]"))) {
                row.addProperty("name", request.field("jsondata[name]"));
                row.addProperty("volume", request.field("jsondata[volume]"));
                return rows(terminals);
            }
        }
        return fail("no such terminal");
    }

    private String terminalName(String id) {
        for (JsonObject row : terminals) {
            if (row.get("id").getAsString().equals(id)) {
                return row.get("name").getAsString();
            }
        }
        return id;
    }

    private String setArea(BoxHttp.Request request) {
        String name = request.field("jsondata[name]");
        if (name.isEmpty()) {
            return fail("empty name");
        }
        String areaList = request.field("jsondata[area_list]");
        JsonObject area = null;
        for (JsonObject row : areas) {
            if (!areaList.isEmpty() && row.get("area_list").getAsString().equals(areaList)) {
                area = row;
            }
        }
        if (area == null) {
            if (!areaList.isEmpty()) {
                return fail("no such area");
            }
            String id = String.valueOf(nextId++);
            area = new JsonObject();
            area.addProperty("id", id);
            area.addProperty("area_id", id);
            area.addProperty("area_list", id);
            areas.add(area);
        }
        area.addProperty("name", name);
        JsonArray ids = new JsonArray();
        JsonArray names = new JsonArray();
        for (String id : list(request.field("jsondata[terminals]"))) {
            ids.add(id);
            names.add(terminalName(id));
        }
        area.add("terminals", ids);
        area.add("terminalsName", names);
        return ok();
    }

    private String deleteAreas(String areaList) {
        List<String> ids = list(areaList);
        boolean removed = areas.removeIf(row -> ids.contains(row.get("area_list").getAsString()));
        return removed ? ok() : fail("no such area");
    }

    private String newScheme(BoxHttp.Request request) {
        String name = request.field("jsondata[name]");
        if (name.isEmpty()) {
            return fail("empty name");
        }
        for (JsonObject row : schemes) {
            if (row.get("name").getAsString().equals(name)) {
                return fail("name exists");
            }
        }
        String id = String.valueOf(nextId++);
        JsonObject scheme = new JsonObject();
        scheme.addProperty("id", id);
        scheme.addProperty("name", name);
        scheme.addProperty("enable", request.field("jsondata[enable]"));
        scheme.addProperty("task_type", id);
        schemes.add(scheme);
        return ok();
    }

    private String enableScheme(BoxHttp.Request request) {
        for (JsonObject row : schemes) {
            if (row.get("id").getAsString().equals(request.field("jsondata[id]"))) {
                row.addProperty("enable", request.field("jsondata[enable]"));
                return ok();
            }
        }
        return fail("no such program list");
    }

    private String deleteScheme(BoxHttp.Request request) {
        String id = request.field("jsondata[id]");
        String taskType = request.field("jsondata[task_type]");
        boolean removed = schemes.removeIf(row -> row.get("id").getAsString().equals(id));
        if (!removed) {
            return fail("no such program list");
        }
        tasks.removeIf(row -> row.get("task_type").getAsString().equals(taskType));
        return ok();
    }

    private List<JsonObject> queryTasks(BoxHttp.Request request, boolean notices) {
        String taskType = request.field("jsondata[task_type]");
        String weeks = request.field("jsondata[filterWeeks]");
        String start = request.field("jsondata[filterStart]");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : tasks) {
            boolean isNotice = "3".equals(row.get("period").getAsString());
            if (notices && !isNotice) {
                continue;
            }
            if (!taskType.isEmpty() && !row.get("task_type").getAsString().equals(taskType)) {
                continue;
            }
            if (!weeks.isEmpty() && !row.get("weeks").getAsString().contains(weeks)) {
                continue;
            }
            if (!start.isEmpty() && !row.get("start").getAsString().startsWith(start)) {
                continue;
            }
            out.add(row);
        }
        return out;
    }

    private String setTask(BoxHttp.Request request) {
        String name = request.field("jsondata[task_name]");
        if (name.isEmpty()) {
            return fail("empty task name");
        }
        String taskId = request.field("jsondata[task_id]");
        JsonObject task = null;
        if (!taskId.isEmpty()) {
            for (JsonObject row : tasks) {
                if (row.get("task_id").getAsString().equals(taskId)) {
                    task = row;
                }
            }
            if (task == null) {
                return fail("no such task");
            }
        } else {
            String id = String.valueOf(nextId++);
            task = new JsonObject();
            task.addProperty("id", id);
            task.addProperty("task_id", id);
            task.addProperty("state", "0");
            task.addProperty("fileTrans", "1");
            task.addProperty("isFileDuration", "0");
            tasks.add(task);
        }
        task.addProperty("task_name", name);
        task.addProperty("task_type", request.field("jsondata[task_type]"));
        task.addProperty("start", request.field("jsondata[start]"));
        task.addProperty("duration", request.field("jsondata[duration]"));
        task.addProperty("period", request.field("jsondata[period]"));
        task.addProperty("enable", request.field("jsondata[enable]"));
        task.addProperty("weeks", request.field("jsondata[weeks]"));
        task.addProperty("priority", request.field("jsondata[priority]"));
        task.addProperty("volume", request.field("jsondata[volume]"));
        JsonArray paths = new JsonArray();
        JsonArray pathNames = new JsonArray();
        for (String file : list(request.field("jsondata[path]"))) {
            paths.add(file);
            pathNames.add(file.substring(file.lastIndexOf('/') + 1));
        }
        task.add("path", paths);
        task.add("pathName", pathNames);
        JsonArray ids = new JsonArray();
        JsonArray names = new JsonArray();
        for (String id : list(request.field("jsondata[term_list_id]"))) {
            ids.add(id);
            names.add(terminalName(id));
        }
        task.add("term_list_id", ids);
        task.add("term_list_name", names);
        return ok();
    }

    private String deleteTask(String taskId) {
        return tasks.removeIf(row -> row.get("task_id").getAsString().equals(taskId)) ? ok() : fail("no such task");
    }

    /** opt_type "1" starts the task (state "1"), "0" stops it. */
    private String runTask(BoxHttp.Request request) {
        for (JsonObject row : tasks) {
            if (row.get("task_id").getAsString().equals(request.field("jsondata[task_id]"))) {
                row.addProperty("state", "1".equals(request.field("jsondata[opt_type]")) ? "1" : "0");
                return ok();
            }
        }
        return fail("no such task");
    }

    private String folders(boolean flat) {
        JsonArray array = new JsonArray();
        for (String key : media.keySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("isfile", "0");
            row.addProperty("key", key);
            row.addProperty("title", key.substring(key.lastIndexOf('/') + 1));
            if (!flat) {
                row.add("children", new JsonArray());
            }
            array.add(row);
        }
        JsonObject object = new JsonObject();
        object.addProperty("res", "1");
        object.addProperty("msg", "");
        object.add("rows", array);
        return object.toString();
    }

    private String folderFiles(String folder) {
        Map<String, byte[]> files = media.get(folder);
        if (files == null) {
            return fail("no such folder");
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("key", file.getKey());
            row.addProperty("fileName", file.getKey().substring(file.getKey().lastIndexOf('/') + 1));
            row.addProperty("size", String.valueOf(file.getValue().length));
            row.addProperty("duration", "0");
            out.add(row);
        }
        return rows(out);
    }

    private String uploadMedia(BoxHttp.Request request) {
        Map<String, byte[]> files = media.get(request.field("path"));
        if (files == null || !request.files.containsKey("file")) {
            return fail("no such folder");
        }
        files.put(request.field("path") + "/" + request.fileNames.get("file"), request.files.get("file"));
        return ok();
    }

    private String deleteMedia(String key) {
        for (Map<String, byte[]> files : media.values()) {
            if (files.remove(key) != null) {
                return ok();
            }
        }
        return fail("no such file");
    }

    private void downloadMedia(HttpExchange exchange, String key) throws IOException {
        for (Map<String, byte[]> files : media.values()) {
            byte[] data = files.get(key);
            if (data != null) {
                BoxHttp.send(exchange, 200, "application/octet-stream", data);
                return;
            }
        }
        BoxHttp.send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
    }

    private String uploadFirmware(BoxHttp.Request request) {
        if (!request.files.containsKey("file")) {
            return fail("no file");
        }
        uploadedFirmwareName = request.fileNames.get("file");
        uploadedFirmware = request.files.get("file");
        return ok();
    }

    /** upgrade.sh installs the uploaded firmware: the box then reports its version. */
    private String runShell(BoxHttp.Request request) {
        if (!"upgrade.sh".equals(request.field("jsondata[shell]")) || uploadedFirmware == null) {
            return fail("nothing to upgrade");
        }
        String fileName = uploadedFirmwareName;
        // The upgrade never reads or installs the uploaded bytes. The new version is only the
        // uploaded file name with its last extension removed, so "XC-9038N_V1.1.0.bin" becomes
        // "XC-9038N_V1.1.0", and a name with no dot becomes the version unchanged.
        firmwareVersion = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        uploadedFirmware = null;
        return ok();
    }

    // what the tests look at
    public synchronized String systemTime() {
        return systemTime;
    }

    public synchronized String firmwareVersion() {
        return firmwareVersion;
    }

    public synchronized List<String> areaNames() {
        List<String> names = new ArrayList<>();
        areas.forEach(row -> names.add(row.get("name").getAsString()));
        return names;
    }

    public synchronized List<String> schemeNames() {
        List<String> names = new ArrayList<>();
        schemes.forEach(row -> names.add(row.get("name").getAsString() + (("1".equals(row.get("enable").getAsString())) ? "" : " (off)")));
        return names;
    }

    public synchronized List<JsonObject> tasks() {
        return new ArrayList<>(tasks);
    }

    public synchronized List<String> mediaFiles() {
        List<String> keys = new ArrayList<>();
        media.values().forEach(files -> keys.addAll(files.keySet()));
        return keys;
    }
}
