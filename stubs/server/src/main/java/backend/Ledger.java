/**
 * Stand-in for the payment backend of the SDK (the real server can't be had here): the in-memory
 * state seeded from seed.json, and every decision the endpoints take on it. All public work is
 * synchronized on the instance, so requests from several threads see one consistent state.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Ledger {
    /** A request the backend refuses: answered as {"status": false, ...} with this code. */
    static final class Rejected extends RuntimeException {
        final int code;

        Rejected(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What an endpoint answers: the envelope's message and its result. */
    record Reply(String message, JsonElement result) {
        static Reply ok(JsonElement result) {
            return new Reply("OK", result);
        }
    }

    // Shapes of seed.json (field names as in the file; Gson skips the transient ones).
    static final class Card { String card_token, masked_pan, pan; }
    static final class Rule { String prefix, rule, message; }
    static final class Merchant { JsonObject pay_form, colors; }
    static final class Txn {
        long id, project_id, merchant_id, order_amount, upper_commission_amount, total_amount;
        String hash, type, status, finished_at, acquirer_name, payment_organization;
        List<String> available_types = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        transient String paReq, methodData, panToSave;
        transient boolean methodDone;
    }
    static final class Seed {
        String acquirer_name, payment_organization;
        List<Rule> card_rules = new ArrayList<>();
        Map<String, Merchant> merchants = new LinkedHashMap<>();
        List<Txn> transactions = new ArrayList<>();
    }

    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Gson GSON = new Gson();

    private final Seed seed;
    private final Map<Long, Txn> txns = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keys;
    private final byte[] paResKey = new byte[32];

    Ledger() {
        try (Reader in = new InputStreamReader(Ledger.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, Seed.class);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            keys = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start the stand-in backend", e);
        }
        seed.transactions.forEach(t -> txns.put(t.id, t));
        random.nextBytes(paResKey);
    }

    // ---- reads -------------------------------------------------------------------------------

    synchronized Reply publicKey() {
        return Reply.ok(GSON.toJsonTree(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())));
    }

    synchronized Reply transaction(long id, String hash) {
        Txn t = find(id, hash);
        JsonObject r = new JsonObject();
        r.addProperty("transaction_id", t.id);
        r.addProperty("project_id", t.project_id);
        r.addProperty("merchant_id", t.merchant_id);
        r.add("transaction_status", code(t.status));
        r.add("transaction_type", code(t.type));
        JsonArray types = new JsonArray();
        t.available_types.forEach(type -> types.add(code(type)));
        r.add("available_types", types);
        JsonArray cards = new JsonArray();
        for (Card c : t.cards) {
            JsonObject card = new JsonObject();
            card.addProperty("card_token", c.card_token);
            card.addProperty("masked_pan", c.masked_pan);
            cards.add(card);
        }
        r.add("cards", cards);
        r.addProperty("order_amount", t.order_amount);
        r.addProperty("total_amount", t.total_amount);
        r.addProperty("upper_commission_amount", t.upper_commission_amount);
        return Reply.ok(r);
    }

    synchronized Reply receipt(long id, String hash) {
        Txn t = find(id, hash);
        if (!"success".equals(t.status) && !"refund".equals(t.status)) {
            throw new Rejected(400, "Receipt is available only for a successful or refunded transaction (status: " + t.status + ")");
        }
        JsonObject r = new JsonObject();
        r.addProperty("transaction_id", t.id);
        r.addProperty("order_amount", t.order_amount);
        r.addProperty("upper_commission_amount", t.upper_commission_amount);
        r.addProperty("total_amount", t.total_amount);
        r.addProperty("date_time", TIME.format(Instant.parse(t.finished_at)));
        r.addProperty("acquirer_name", t.acquirer_name);
        r.addProperty("payment_organization", t.payment_organization);
        return Reply.ok(r);
    }

    synchronized Reply merchant(long projectId, long merchantId, boolean colors) {
        Merchant m = seed.merchants.get(projectId + "/" + merchantId);
        if (m == null) throw new Rejected(404, "Merchant not found");
        return Reply.ok((colors ? m.colors : m.pay_form).deepCopy());
    }

    /** Main and secondary form colour of the merchant whose logo is logos/{name}.png, or null. */
    synchronized String[] logoColors(String name) {
        for (Merchant m : seed.merchants.values()) {
            JsonElement path = m.pay_form.get("logo_file_path");
            if (path != null && path.isJsonPrimitive() && path.getAsString().equals("logos/" + name + ".png")) {
                return new String[] {m.colors.get("main_form_color").getAsString(), m.colors.get("secondary_form_color").getAsString()};
            }
        }
        return null;
    }

    // ---- payments ----------------------------------------------------------------------------

    synchronized Reply payIn(JsonObject b, String host) {
        Txn t = fresh(b, "in");
        JsonObject card = decrypt(str(b, "encrypted_card"));
        String pan = opt(card, "card_pan"), problem = checkCard(pan, opt(card, "exp_date"), opt(card, "cvc"));
        return problem != null ? finish(t, "fail", problem) : decide(t, pan, bool(b, "save"), host);
    }

    synchronized Reply cardLink(JsonObject b, String host) {
        Txn t = fresh(b, "card_link");
        JsonObject card = decrypt(str(b, "encrypted_card"));
        String pan = opt(card, "card_pan"), problem = checkCard(pan, opt(card, "exp_date"), opt(card, "cvc"));
        return problem != null ? finish(t, "fail", problem) : decide(t, pan, true, host);
    }

    synchronized Reply payInSavedCard(JsonObject b, String host) {
        Txn t = fresh(b, "in");
        return decide(t, savedCard(t, str(b, "encrypted_id")).pan, false, host);
    }

    synchronized Reply payout(JsonObject b) {
        Txn t = fresh(b, "out");
        String pan = opt(decrypt(str(b, "encrypted_card")), "card_pan");
        return payoutTo(t, pan, true);
    }

    synchronized Reply payoutSavedCard(JsonObject b) {
        Txn t = fresh(b, "out");
        return payoutTo(t, savedCard(t, str(b, "encrypted_card_id")).pan, false);
    }

    synchronized Reply googlePay(JsonObject b) {
        Txn t = find(num(b, "transactionId"), str(b, "transactionHash"));
        requireNew(t, "in");
        if (!t.available_types.contains("google_pay")) throw new Rejected(400, "Google Pay is not available for this transaction");
        JsonObject method = obj(b, "paymentMethodData", true);
        String token = opt(obj(method, "tokenizationData", false), "token"), network = opt(obj(method, "info", false), "cardNetwork");
        if (token == null || token.isBlank()) return finish(t, "fail", "Empty Google Pay token");
        if (!"VISA".equals(network) && !"MASTERCARD".equals(network)) return finish(t, "fail", "Unsupported card network: " + network);
        return finish(t, "success", null);
    }

    synchronized Reply resume(JsonObject b) {
        Txn t = find(num(b, "transaction_id"), str(b, "transaction_hash"));
        if (!"fingerprint".equals(t.status)) throw new Rejected(400, "Transaction is not waiting for the 3DS method (status: " + t.status + ")");
        return t.methodDone ? finish(t, "success", null) : finish(t, "fail", "3DS method not completed");
    }

    synchronized Reply deleteCard(JsonObject b) {
        Txn t = find(num(b, "transaction_id"), str(b, "transaction_hash"));
        if (t.project_id != num(b, "project_id")) throw new Rejected(404, "Transaction not found");
        t.cards.remove(savedCard(t, str(b, "encrypted_card_id")));
        return Reply.ok(null);
    }

    // ---- 3-D Secure and 3DS method pages (answers are HTML bodies) ---------------------------

    /** The issuer's page: checks PaReq and hands back a PaRes the term URL can verify. */
    synchronized String acs(long id, Map<String, String> form) {
        Txn t = txns.get(id);
        if (t == null || t.paReq == null || !"threeds_waiting".equals(t.status)) throw new Rejected(400, "No 3-D Secure challenge is pending for this transaction");
        if (!t.paReq.equals(form.get("PaReq"))) throw new Rejected(400, "PaReq does not match the pending challenge");
        String termUrl = form.getOrDefault("TermUrl", "");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>3-D Secure</title></head>"
                + "<body onload=\"document.getElementById('pares').submit()\"><p>Confirming the payment with the card issuer&hellip;</p>"
                + "<form id=\"pares\" method=\"post\" action=\"" + esc(termUrl) + "\">"
                + "<input type=\"hidden\" name=\"PaRes\" value=\"" + esc(paRes(t)) + "\">"
                + "<input type=\"hidden\" name=\"MD\" value=\"" + t.id + "\">"
                + "<noscript><button type=\"submit\">Continue</button></noscript></form></body></html>";
    }

    /** The term URL: a verified PaRes approves the payment, anything else fails it. */
    synchronized String term(long id, Map<String, String> form) {
        Txn t = txns.get(id);
        if (t == null || t.paReq == null || !"threeds_waiting".equals(t.status)) throw new Rejected(400, "No 3-D Secure challenge is pending for this transaction");
        String paRes = form.getOrDefault("PaRes", "");
        boolean ok = String.valueOf(id).equals(form.get("MD"))
                && MessageDigest.isEqual(paRes(t).getBytes(StandardCharsets.UTF_8), paRes.getBytes(StandardCharsets.UTF_8));
        finish(t, ok ? "success" : "fail", "3-D Secure authentication failed");
        return page("3-D Secure", "Authentication finished: " + t.status + ". You can return to the app.");
    }

    /** The 3DS method URL: records that the device fingerprint was taken. */
    synchronized String method(long id, Map<String, String> form) {
        Txn t = txns.get(id);
        if (t == null || t.methodData == null || !"fingerprint".equals(t.status)) throw new Rejected(400, "No 3DS method is pending for this transaction");
        String data = form.getOrDefault("method_data", "").replace(' ', '+'); // a '+' sent unencoded arrives as a space
        if (!t.methodData.equals(data)) throw new Rejected(400, "method_data does not match the issued one");
        t.methodDone = true;
        return page("3DS method", "3DS method completed.");
    }

    static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><p>"
                + esc(text) + "</p></body></html>";
    }

    // ---- decisions ---------------------------------------------------------------------------

    /** Card rule for a PAN: the longest matching prefix wins; null when no issuer matches. */
    private Rule rule(String pan) {
        Rule best = null;
        for (Rule r : seed.card_rules) {
            if (pan.startsWith(r.prefix) && (best == null || r.prefix.length() > best.prefix.length())) best = r;
        }
        return best;
    }

    /** Why a new card is refused before its issuer is asked, or null when it may be charged. */
    private static String checkCard(String pan, String exp, String cvc) {
        if (pan == null || !pan.matches("\\d{16}") || !luhn(pan)) return "Invalid card number";
        if (exp == null || !exp.matches("\\d{2}/\\d{2}")) return "Card expired";
        int month = Integer.parseInt(exp.substring(0, 2)), year = 2000 + Integer.parseInt(exp.substring(3));
        if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.now(ZoneOffset.UTC))) return "Card expired";
        if (cvc == null || !cvc.matches("\\d{3}")) return "Invalid CVC";
        return null;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = digits.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = digits.charAt(i) - '0';
            if (n % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Charges a card by its issuer's rule: approve, challenge (3-D Secure or 3DS method) or decline. */
    private Reply decide(Txn t, String pan, boolean save, String host) {
        Rule r = rule(pan);
        if (r == null) return finish(t, "fail", "Unknown card issuer");
        t.panToSave = save ? pan : null;
        switch (r.rule) {
            case "none":
                return finish(t, "success", null);
            case "3ds": {
                t.status = "threeds_waiting";
                t.paReq = token(24);
                String termUrl = "http://" + host + "/api/transactions/" + t.id + "/3ds/term";
                JsonObject params = new JsonObject();
                params.addProperty("PaReq", t.paReq);
                params.addProperty("MD", String.valueOf(t.id));
                params.addProperty("TermUrl", termUrl);
                JsonObject threeDs = new JsonObject();
                threeDs.addProperty("term_url", termUrl);
                threeDs.addProperty("action", "http://" + host + "/acs/" + t.id);
                threeDs.add("params", params);
                JsonObject result = result(t);
                result.add("three_ds", threeDs);
                return Reply.ok(result);
            }
            case "fingerprint": {
                t.status = "fingerprint";
                t.methodDone = false;
                String methodUrl = "http://" + host + "/acs/" + t.id + "/method";
                JsonObject data = new JsonObject();
                data.addProperty("threeDSServerTransID", UUID.randomUUID().toString());
                data.addProperty("threeDSMethodNotificationURL", methodUrl);
                t.methodData = Base64.getEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8));
                JsonObject fingerprint = new JsonObject();
                fingerprint.addProperty("method_data", t.methodData);
                fingerprint.addProperty("method_url", methodUrl);
                JsonObject result = result(t);
                result.add("fingerprint", fingerprint);
                return Reply.ok(result);
            }
            default:
                return finish(t, "fail", r.message != null ? r.message : "Declined by issuer");
        }
    }

    /** Payouts need no 3-D Secure: any issuer that does not decline is paid at once. */
    private Reply payoutTo(Txn t, String pan, boolean checkNumber) {
        if (checkNumber && (pan == null || !pan.matches("\\d{16}") || !luhn(pan))) return finish(t, "fail", "Invalid card number");
        Rule r = pan == null ? null : rule(pan);
        if (r == null) return finish(t, "fail", "Unknown card issuer");
        if ("decline".equals(r.rule)) return finish(t, "fail", r.message != null ? r.message : "Declined by issuer");
        return finish(t, "success", null);
    }

    /** Ends a payment; a success stamps the receipt data and saves the card if that was asked. */
    private Reply finish(Txn t, String status, String failMessage) {
        t.status = status;
        if ("success".equals(status)) {
            t.finished_at = TIME.format(Instant.now());
            t.acquirer_name = seed.acquirer_name;
            t.payment_organization = seed.payment_organization;
            if (t.panToSave != null && t.cards.stream().noneMatch(c -> c.pan.equals(t.panToSave))) {
                Card c = new Card();
                c.pan = t.panToSave;
                c.card_token = "tok-" + t.id + "-" + token(9);
                c.masked_pan = c.pan.substring(0, 4) + "-" + c.pan.substring(4, 6) + "XX-XXXX-" + c.pan.substring(12);
                t.cards.add(c);
            }
        }
        t.paReq = t.methodData = t.panToSave = null;
        t.methodDone = false;
        return new Reply("success".equals(status) ? "OK" : failMessage, result(t));
    }

    private static JsonObject result(Txn t) {
        JsonObject r = new JsonObject();
        r.addProperty("transaction_id", t.id);
        r.addProperty("transaction_status_code", t.status);
        return r;
    }

    /** PaRes for the pending challenge: an HMAC over the transaction and its PaReq. */
    private String paRes(Txn t) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(paResKey, "HmacSHA256"));
            byte[] sig = mac.doFinal((t.id + ":" + t.paReq).getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(sig);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    private Txn find(long id, String hash) {
        Txn t = txns.get(id);
        if (t == null || !t.hash.equals(hash)) throw new Rejected(404, "Transaction not found");
        return t;
    }

    /** The transaction named by the body, which must be of this type and still new. */
    private Txn fresh(JsonObject b, String type) {
        Txn t = find(num(b, "transaction_id"), str(b, "transaction_hash"));
        requireNew(t, type);
        return t;
    }

    private static void requireNew(Txn t, String type) {
        if (!type.equals(t.type)) throw new Rejected(400, "Wrong transaction type: " + t.type + " (expected " + type + ")");
        if (!"new".equals(t.status)) throw new Rejected(400, "Transaction is not new (status: " + t.status + ")");
    }

    private static Card savedCard(Txn t, String token) {
        return t.cards.stream().filter(c -> c.card_token.equals(token)).findFirst()
                .orElseThrow(() -> new Rejected(404, "Card not found"));
    }

    private JsonObject decrypt(String base64) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            String json = new String(rsa.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            throw new Rejected(400, "Cannot decrypt card data");
        }
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static JsonObject code(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private static String opt(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static String str(JsonObject o, String key) {
        String s = opt(o, key);
        if (s == null) throw new Rejected(400, "Malformed request body: missing " + key);
        return s;
    }

    private static long num(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key).trim());
        } catch (NumberFormatException e) {
            throw new Rejected(400, "Malformed request body: " + key + " is not a number");
        }
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equals(opt(o, key));
    }

    private static JsonObject obj(JsonObject o, String key, boolean required) {
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        if (required) throw new Rejected(400, "Malformed request body: missing " + key);
        return null;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
