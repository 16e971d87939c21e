/*
 * Stand-in for the app's server (not rebuilt), on 127.0.0.1. Accounts, companies, limits, the
 * paper with its answer key and the update offer come from standin-data.json beside this file.
 * Each business is a POST to <base>/api/<business> with one form field, json; the answer is JSON
 * with code 0 (success), 1 (failure, with info), 2 (session ended) or 100 (update required, with
 * updateInfo). Papers and answers travel AES/CBC/PKCS5-encrypted and Base64-encoded with the key
 * pair in stand-in.properties. It also serves the feedback page, the update file and the paper's
 * images. SendSms keeps each phone's code in place of an SMS gateway: smsCode(phone) reads it.
 */
package standin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ObjectMapper JSON = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private final Path dir;
    private final Map<String, Object> data;
    private final String key;
    private final String iv;
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> randomCodes = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** Recorded grades: account id, company, score, time. */
    private final List<Object[]> scores = new CopyOnWriteArrayList<>();
    /** Feedback sent with SendReply. */
    public final List<Map<String, Object>> replies = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public StandInServer() throws IOException {
        this(Paths.get("stubs/server/standin"));
    }

    public StandInServer(Path dir) throws IOException {
        this.dir = dir;
        data = JSON.readValue(dir.resolve("standin-data.json").toFile(), new TypeReference<Map<String, Object>>() { });
        Properties settings = new Properties();
        try (InputStream in = StandInServer.class.getResourceAsStream("/stand-in.properties")) {
            settings.load(in);
        }
        key = settings.getProperty("aes.key");
        iv = settings.getProperty("aes.iv");
    }

    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> answer(exchange, business(exchange)));
        server.createContext("/feedback.htm", this::feedbackPage);
        server.createContext("/update/", exchange -> send(exchange, 200, updateFile(), "application/vnd.android.package-archive"));
        server.createContext("/images/", exchange -> {
            Path image = dir.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.exists(image)) send(exchange, 200, Files.readAllBytes(image), "image/png");
            else send(exchange, 404, new byte[0], "text/plain");
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The SMS code last sent to the phone. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The captcha code last issued to the device. */
    public String randomCode(String deviceId) {
        return randomCodes.get(deviceId);
    }

    /** The next request for the business gets this HTTP status instead of an answer. */
    public void failNext(String business, int status) {
        failures.put(business, status);
    }

    /** Changes a value of the data file for this run, e.g. "minVersion" or "limits.perDay". */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> map = data;
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length - 1; i++) map = (Map<String, Object>) map.get(names[i]);
        map.put(names[names.length - 1], value);
    }

    private String business(HttpExchange exchange) {
        return exchange.getRequestURI().getPath().substring("/api/".length());
    }

    private void answer(HttpExchange exchange, String business) throws IOException {
        Integer status = failures.remove(business);
        if (status != null) {
            send(exchange, status, "failed".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        Map<String, Object> result;
        try {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> request = JSON.readValue(field(form, "json"), new TypeReference<Map<String, Object>>() { });
            result = handle(business, request);
        } catch (Exception e) {
            result = failure("请求格式错误：" + e.getMessage());
        }
        send(exchange, 200, JSON.writeValueAsBytes(result), "application/json; charset=utf-8");
    }

    private Map<String, Object> handle(String business, Map<String, Object> request) throws Exception {
        if (((Number) request.getOrDefault("version", 0)).intValue() < ((Number) data.get("minVersion")).intValue()) {
            Map<String, Object> result = result(100, "应用版本过低，请更新");
            result.put("updateInfo", updateInfo());
            return result;
        }
        if ("Login".equals(business)) return login(request);
        Map<String, Object> account = sessions.get(String.valueOf(request.get("tokenId")));
        if (account == null) return result(2, "会话已结束，请重新登录");
        Map<String, Object> result = success();
        switch (business) {
            case "GetRandomCode":
                String code = code("ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
                randomCodes.put(String.valueOf(request.get("deviceId")), code);
                result.put("randomCode", code);
                return result;
            case "SendSms":
                String phone = String.valueOf(request.get("userPhone"));
                if (!String.valueOf(request.get("randomCode")).equals(randomCodes.get(String.valueOf(request.get("deviceId"))))) {
                    return failure("图形验证码错误");
                }
                if (!phone.matches("\\d{11}")) return failure("手机号格式错误");
                smsCodes.put(phone, code("0123456789"));
                return result;
            case "BindPhone":
                String bindPhone = String.valueOf(request.get("userPhone"));
                if (!String.valueOf(request.get("noteCode")).equals(smsCodes.get(bindPhone))) return failure("短信验证码错误");
                account.put("phone", bindPhone);
                result.put("data", user(account, newSession(account)));
                return result;
            case "GetMainInfo":
                result.put("data", statistics(account));
                return result;
            case "GetPaper":
                Map<String, Object> paper = new LinkedHashMap<>(paper());
                List<Map<String, Object>> questions = new ArrayList<>();
                for (Map<String, Object> question : questions()) {
                    Map<String, Object> sent = new LinkedHashMap<>(question);
                    sent.remove("answer");
                    questions.add(sent);
                }
                paper.put("questions", questions);
                paper.put("imagePrefix", baseUrl() + "/images/");
                result.put("data", aes(Cipher.ENCRYPT_MODE, JSON.writeValueAsString(paper)));
                result.put("serverTime", LocalDateTime.now().format(TIME));
                return result;
            case "SendAnswers":
                Map<String, Object> answers = JSON.readValue(aes(Cipher.DECRYPT_MODE, String.valueOf(request.get("data"))),
                        new TypeReference<Map<String, Object>>() { });
                if (!paper().get("paperId").equals(answers.get("paperId"))) return failure("试卷不存在");
                int score = grade(String.valueOf(answers.get("answers")));
                scores.add(new Object[]{account.get("id"), account.get("company"), score, LocalDateTime.now()});
                result.put("data", Map.of("grade", String.valueOf(score)));
                return result;
            case "SendReply":
                replies.add(JSON.convertValue(request.get("data"), new TypeReference<Map<String, Object>>() { }));
                return result;
            case "CheckUpdate":
                result.put("updateInfo", updateInfo());
                return result;
            default:
                return failure("未知业务：" + business);
        }
    }

    private Map<String, Object> login(Map<String, Object> request) {
        for (Map<String, Object> account : accounts()) {
            if (account.get("account").equals(request.get("account")) && account.get("password").equals(request.get("password"))) {
                Map<String, Object> result = success();
                result.put("data", user(account, newSession(account)));
                return result;
            }
        }
        return failure("帐号或密码错误");
    }

    /** Scores out of 100: the share of questions whose letters match the key, in order. */
    private int grade(String answers) {
        String[] given = answers.split("\\|", -1);
        List<Map<String, Object>> questions = questions();
        int right = 0;
        for (int i = 0; i < questions.size() && i < given.length; i++) {
            if (given[i].equals(questions.get(i).get("answer"))) right++;
        }
        return Math.round(100f * right / questions.size());
    }

    private Map<String, Object> statistics(Map<String, Object> account) {
        Map<String, Object> limits = map(data.get("limits"));
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = LocalDateTime.parse(String.valueOf(limits.get("start")), TIME);
        LocalDateTime end = LocalDateTime.parse(String.valueOf(limits.get("end")), TIME);
        int total = 0;
        int today = 0;
        for (Object[] score : scores) {
            if (!score[0].equals(account.get("id"))) continue;
            total++;
            if (((LocalDateTime) score[3]).toLocalDate().equals(LocalDate.now())) today++;
        }
        int timeCode = now.isBefore(start) ? 1 : now.isAfter(end) ? 2 : 0;
        int countCode = total >= ((Number) limits.get("total")).intValue() ? 2
                : today >= ((Number) limits.get("perDay")).intValue() ? 1 : 0;
        Map<String, Integer> best = new HashMap<>();
        for (Object[] score : scores) best.merge((String) score[0], (Integer) score[2], Math::max);
        Map<String, List<Integer>> byCompany = new TreeMap<>();
        for (Map<String, Object> other : accounts()) {
            Integer score = best.get(other.get("id"));
            if (score != null) byCompany.computeIfAbsent((String) other.get("company"), c -> new ArrayList<>()).add(score);
        }
        Map<String, Double> companyScores = new HashMap<>();
        byCompany.forEach((company, list) -> companyScores.put(company, list.stream().mapToInt(Integer::intValue).average().orElse(0)));
        Integer mine = best.get(account.get("id"));
        Double ours = companyScores.get(account.get("company"));
        Map<String, Object> statistics = new LinkedHashMap<>();
        statistics.put("personScore", mine == null ? "0" : String.valueOf(mine));
        statistics.put("personUnitRank", mine == null ? "0" : String.valueOf(1 + byCompany.get(account.get("company")).stream().filter(s -> s > mine).count()));
        statistics.put("unitScore", ours == null ? "0" : String.format("%.1f", ours));
        statistics.put("unitRank", ours == null ? "0" : String.valueOf(1 + companyScores.values().stream().filter(s -> s > ours).count()));
        statistics.put("examTime", countCode);
        statistics.put("dateLimit", timeCode);
        statistics.put("returnText", timeCode != 0 ? limits.get("start") + " 至 " + limits.get("end")
                : "每日" + limits.get("perDay") + "次，共" + limits.get("total") + "次");
        return statistics;
    }

    private Map<String, Object> user(Map<String, Object> account, String tokenId) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.get("id"));
        user.put("userAccount", account.get("account"));
        user.put("userName", account.get("name"));
        user.put("companyName", map(data.get("companies")).get(account.get("company")));
        user.put("tokenId", tokenId);
        user.put("bind", !String.valueOf(account.get("phone")).isEmpty());
        return user;
    }

    private String newSession(Map<String, Object> account) {
        String tokenId = UUID.randomUUID().toString();
        sessions.put(tokenId, account);
        return tokenId;
    }

    private Map<String, Object> updateInfo() {
        Map<String, Object> info = new LinkedHashMap<>(map(data.get("update")));
        info.put("url", baseUrl() + "/update/hbjs.apk");
        return info;
    }

    private void feedbackPage(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String page = "<html><head><meta charset=\"utf-8\"><title>错题反馈</title></head><body><h3>错题反馈</h3>"
                + "<p>题目：" + escape(query.get("varQuestionsId")) + "</p><p>用户：" + escape(query.get("varId")) + " "
                + escape(query.get("varUserName")) + "</p><textarea name=\"message\"></textarea></body></html>";
        send(exchange, 200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** A made-up package file of 64 KiB, enough for the download's progress to show. */
    private byte[] updateFile() {
        byte[] file = new byte[64 * 1024];
        for (int i = 0; i < file.length; i++) file[i] = (byte) i;
        return file;
    }

    private String aes(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private String code(String alphabet) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return code.toString();
    }

    private Map<String, Object> paper() {
        return map(data.get("paper"));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> questions() {
        return (List<Map<String, Object>>) paper().get("questions");
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> accounts() {
        return (List<Map<String, Object>>) data.get("accounts");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    private static Map<String, Object> success() {
        return result(0, "");
    }

    private static Map<String, Object> failure(String info) {
        return result(1, info);
    }

    private static Map<String, Object> result(int code, String info) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("info", info);
        return result;
    }

    private static String field(String form, String name) {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name)) return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
        }
        throw new IllegalArgumentException("no " + name + " field");
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
