package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.Catalog.row;

/**
 * Part of the stand-in back end: paying at the business (contactless checkout). The business opens
 * a transaction at its desk for a client's record there (amount, the reservation's total and type;
 * the record's card on file pays by default); the client opens its link, and the app reads it (N1), reports its
 * state (N4, read back by N3), pays it with a tip (N2: only an open transaction, neither cancelled
 * nor paid, with the card it holds or a card token) and asks for its receipt by e-mail (N5). The
 * business's side of the hub ({@link Hub}) carries the events of each transaction's group, named
 * by its guid; {@link #cancel} is the business cancelling at its desk.
 */
public final class Checkout {

    /** The event that a cancelled transaction's state holds, as the app's hub listener names it. */
    public static final String CANCELLED = "normCancel";
    public static final String PAID = "normSuccess";

    /** A contactless transaction, named by its guid (NORM_...). */
    public static final class Transaction {
        public final String guid;
        public final Catalog.Business business;
        /** The client's record at the business, which holds the card on file that pays by default. */
        public final Bookings.Client client;
        /** Today's total, the amount charged before the tip. */
        public final BigDecimal amount;
        /** The reservation's total, which the tip percentages are taken from. */
        public final BigDecimal reservationTotal;
        /** NK_RESOURCE_RESERVATION (an appointment: tips offered), or a class's or workshop's type. */
        public final String reservationType;
        public volatile boolean identityVerificationRequired;
        public volatile boolean canSaveCard = true;
        public volatile boolean hideGratuity;
        /** The last state: the hub event that the app or the business reported, or null while new. */
        public volatile String state;
        /** Once paid: the transaction's id, the tip and the card paid with. */
        public volatile int transactionId;
        public volatile BigDecimal tip;
        public volatile Map<String, Object> paidWith;
        /** The addresses that its receipt was sent to. */
        public final List<String> receipts = new CopyOnWriteArrayList<>();

        Transaction(String guid, Bookings.Client client, BigDecimal amount, BigDecimal reservationTotal, String reservationType) {
            this.guid = guid;
            this.business = client.business;
            this.client = client;
            this.amount = amount;
            this.reservationTotal = reservationTotal;
            this.reservationType = reservationType;
        }

        public boolean isOpen() {
            return !CANCELLED.equals(state) && transactionId == 0;
        }
    }

    private final StubBackend backend;
    /** The hub that the app's checkout screen joins. */
    public final Hub hub;
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(7000);

    Checkout(StubBackend backend) throws IOException {
        this.backend = backend;
        this.hub = new Hub();
        backend.on("GET", "public/checkout/contactless", call -> checkout(require(call)));
        backend.on("POST", "public/checkout/contactless", call -> pay(require(call), call.json(),
                Boolean.parseBoolean(call.query.get("saveCardOnFile"))));
        backend.on("GET", "public/checkout/contactless/state", call -> row("Status", require(call).state));
        backend.on("POST", "public/checkout/contactless/state", call -> {
            Transaction transaction = require(call);
            transaction.state = call.query.getOrDefault("contactlessTransactionState", "");
            return row("Status", transaction.state);
        });
        backend.on("POST", "public/checkout/receipt", call -> {
            JsonObject body = call.json();
            Transaction transaction = transaction(text(body, "ContactlessTransactionGuid"));
            String email = text(body, "Email");
            if (transaction == null || transaction.transactionId == 0) {
                throw new StubBackend.Failure(404, "There is no payment to send a receipt for.");
            }
            if (!Accounts.EMAIL.matcher(email).matches()) {
                throw new StubBackend.Failure(400, "Exception_InvalidEmail");
            }
            transaction.receipts.add(email);
            return true;
        });
    }

    /** The business opens a transaction for the login's client record there; amounts as decimal text ("40.00"). */
    public Transaction open(String businessKey, Accounts.Account account, String amount, String reservationTotal,
                            String reservationType) {
        String guid = "NORM_" + ids.incrementAndGet();
        Transaction transaction = new Transaction(guid, backend.bookings.client(account, backend.catalog.require(businessKey)),
                new BigDecimal(amount), new BigDecimal(reservationTotal), reservationType);
        transactions.put(guid, transaction);
        return transaction;
    }

    public Transaction transaction(String guid) {
        return guid == null ? null : transactions.get(guid);
    }

    /** The business cancels the transaction at its desk: its state, and the event to its group. */
    public void cancel(String guid) {
        transaction(guid).state = CANCELLED;
        hub.send(guid, CANCELLED, guid);
    }

    void stop() {
        hub.stop();
    }

    private Transaction require(StubBackend.Call call) {
        String guid = call.query.get("contactlessTransactionGuid");
        if (guid == null || guid.isEmpty()) {
            throw new StubBackend.Failure(400, "contactlessTransactionGuid is required");
        }
        Transaction transaction = transaction(guid);
        if (transaction == null) {
            throw new StubBackend.Failure(404, "No such checkout.");
        }
        return transaction;
    }

    /** N1: NormCheckoutModel. */
    private Map<String, Object> checkout(Transaction t) {
        return row("Client", client(t), "TodaysTotal", t.amount, "ReservationTotal", t.reservationTotal,
                "Business", row("BusinessID", t.business.id, "BusinessKey", t.business.key, "BusinessName", t.business.name,
                        "Phone", t.business.phone, "PaymentProcessorNameKey", "NK_CLEARENT", "CanProcessCard", true),
                "CreditCardOnFile", t.client.card,
                "ProcessorNameKey", "NK_CLEARENT", "ReservationType", t.reservationType, "CanSaveCard", t.canSaveCard,
                "IdentityVerificationRequired", t.identityVerificationRequired, "IsHideGratuity", t.hideGratuity);
    }

    private static Map<String, Object> client(Transaction t) {
        Accounts.Account login = t.client.account;
        return row("Email", login.email, "FirstName", login.firstName, "LastName", login.lastName, "Phone", login.phone,
                "LoginUserID", login.id);
    }

    /** N2: pays an open transaction with the tip, by the card it holds (no token) or the card token sent. */
    private synchronized Map<String, Object> pay(Transaction t, JsonObject body, boolean saveCard) {
        if (CANCELLED.equals(t.state)) {
            throw new StubBackend.Failure(409, "The business has cancelled this checkout.");
        }
        if (!t.isOpen()) {
            throw new StubBackend.Failure(409, "This checkout has already been paid.");
        }
        BigDecimal tip = body.has("GratuityAmount") ? body.get("GratuityAmount").getAsBigDecimal() : BigDecimal.ZERO;
        if (tip.signum() < 0) {
            throw new StubBackend.Failure(400, "The tip can't be negative.");
        }
        JsonElement token = body.get("Token");
        boolean newCard = token != null && !token.isJsonNull();
        Map<String, Object> card = newCard ? tokenCard(token.getAsJsonObject()) : t.client.card;
        if (card == null) {
            throw new StubBackend.Failure(400, "Exception_PaymentCustomerCCIsNotActive");
        }
        if (newCard && saveCard) {
            backend.bookings.setCard(t.client, (String) card.get("LastFourDigits"), (String) card.get("Type"));
        }
        t.tip = tip;
        t.paidWith = card;
        t.transactionId = ids.incrementAndGet();
        t.state = PAID;
        return row("ClientID", t.client.id, "TransactionID", t.transactionId, "Client", client(t));
    }

    /** The card of a Clearent card token: "mobilejwt_" and the gateway's card JWT. */
    private static Map<String, Object> tokenCard(JsonObject token) {
        String value = text(token, "Value");
        JsonObject claims = Gateway.claims(value.startsWith("mobilejwt_") ? value.substring("mobilejwt_".length()) : "");
        return row("LastFourDigits", claims.get("last-four").getAsString(), "Type", claims.get("card-type").getAsString(),
                "ProcessorNameKey", text(token, "ProcessorNameKey"));
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
