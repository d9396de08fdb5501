/*
 * Boots the plug-in once through StandInServer and records its coin events with the Heard
 * listener. It types commands as Alex, who holds all four coin permissions, as Bob, who holds
 * none, and as the console. Before each test the balances are set to Alex 0 and Bob 5 and the
 * record is cleared, since all tests share the players, the event list and the table. Each test
 * then checks the stored balance, the last reply per sender and the recorded events.
 */
package de.obbevio.coins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.obbevio.coins.events.CoinsAddEvent;
import de.obbevio.coins.events.CoinsChangeEvent;
import de.obbevio.coins.events.CoinsRemoveEvent;
import de.obbevio.coins.events.CoinsSetEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.StandInServer.OnlinePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the plug-in on the stand-in server against the coins database in MariaDB.
 */
class CoinsTest {

    /**
     * This is the config.yml prefix after & has become §, and every reply is expected to start
     * with it.
     */
    static final String PREFIX = "§6[Coins] §7";
    static final List<Event> heard = new ArrayList<>();
    static OnlinePlayer alex;
    static OnlinePlayer bob;

    /** A listener of another plug-in. */
    static class Heard implements Listener {
        /**
         * Each handler appends, so heard keeps the order in which the events were fired.
         */
        @EventHandler
        void onAdd(CoinsAddEvent event) {
            heard.add(event);
        }

        @EventHandler
        void onRemove(CoinsRemoveEvent event) {
            heard.add(event);
        }

        @EventHandler
        void onSet(CoinsSetEvent event) {
            heard.add(event);
        }

        @EventHandler
        void onChange(CoinsChangeEvent event) {
            heard.add(event);
        }
    }

    @BeforeAll
    static void enable() throws ReflectiveOperationException {
        // onEnable must come first, because d() returns the plug-in only once onEnable has stored
        // it.
        StandInServer.load().onEnable();
        Bukkit.getPluginManager().registerEvents(new Heard(), ObbevioObfuscate.d());
        alex = StandInServer.join("Alex", "coins.see.other", "coins.add", "coins.remove", "coins.set");
        bob = StandInServer.join("Bob");
    }

    @BeforeEach
    void reset() {
        // a() upserts, so this works whether or not the rows exist yet.
        ObbevioObfuscate.d().c().a(alex.getUniqueId(), 0);
        ObbevioObfuscate.d().c().a(bob.getUniqueId(), 5);
        heard.clear();
    }

    static int balance(OnlinePlayer player) {
        return ObbevioObfuscate.d().c().b(player.getUniqueId());
    }

    static String last(StandInServer.Sender sender) {
        // Throws when the sender has no messages yet.
        return sender.messages.get(sender.messages.size() - 1);
    }

    @Test
    void coinsShowsOwnOrOtherBalance() {
        // Bob lacks coins.see.other, so he gets his own 5 instead of Alex's balance.
        StandInServer.dispatch(bob, "/coins Alex");
        assertEquals(PREFIX + "You have 5 coins.", last(bob));
        StandInServer.dispatch(alex, "/coins Bob");
        assertEquals(PREFIX + "Bob has 5 coins.", last(alex));
        StandInServer.dispatch(alex, "/coins Carl");
        assertEquals(PREFIX + "§cCarl is not online.", last(alex));
        // The console holds no permissions, yet it may look up another player.
        StandInServer.dispatch(StandInServer.console, "/coins Bob");
        assertEquals(PREFIX + "Bob has 5 coins.", last(StandInServer.console));
        StandInServer.dispatch(StandInServer.console, "/coins");
        assertEquals(PREFIX + "§7Usage: /coins <Player>", last(StandInServer.console));
    }

    @Test
    void addCoinsAddsAndFiresEvents() {
        StandInServer.dispatch(alex, "/addcoins Bob 7");
        // 5 + 7 = 12.
        assertEquals(12, balance(bob));
        assertEquals(PREFIX + "You gave Bob 7 coins.", last(alex));
        assertEquals(PREFIX + "You received 7 coins.", last(bob));
        // One add yields exactly two events: the add event, then the change event.
        assertEquals(2, heard.size());
        CoinsAddEvent add = (CoinsAddEvent) heard.get(0);
        CoinsChangeEvent change = (CoinsChangeEvent) heard.get(1);
        assertEquals(List.of(bob.getUniqueId(), 7, bob.getUniqueId(), 7), List.of(add.getPlayerId(), add.getAmount(), change.getPlayerId(), change.getAmount()));
    }

    @Test
    void removeCoinsRemovesAndNamesTheTarget() {
        StandInServer.dispatch(alex, "/removecoins Bob 2");
        // 5 - 2 = 3.
        assertEquals(3, balance(bob));
        assertEquals(PREFIX + "You took 2 coins from Bob.", last(alex));
        assertEquals(PREFIX + "2 coins were taken from you.", last(bob));
        assertTrue(heard.get(0) instanceof CoinsRemoveEvent);
    }

    @Test
    void setCoinsAllowsZero() {
        // Set accepts 0, though add refuses it below.
        StandInServer.dispatch(alex, "/setcoins Bob 0");
        assertEquals(0, balance(bob));
        assertEquals(PREFIX + "You set the coins of Bob to 0.", last(alex));
        assertEquals(0, ((CoinsSetEvent) heard.get(0)).getAmount());
    }

    @Test
    void balancesStartAtZeroAndSurviveARestart() {
        assertEquals(0, ObbevioObfuscate.d().c().b(UUID.randomUUID()));
        // Closes the database and reconnects; Bob's 5 must come back from the table.
        ObbevioObfuscate.d().onDisable();
        ObbevioObfuscate.d().onEnable();
        assertEquals(5, balance(bob));
    }

    @Test
    void changingCommandsRefuseBadInputAndLeaveTheBalance() {
        int bobBefore = bob.messages.size();
        int consoleBefore = StandInServer.console.messages.size();
        for (String command : List.of("/addcoins", "/removecoins", "/setcoins")) {
            StandInServer.dispatch(bob, command + " Bob 1");
            assertEquals(PREFIX + "§cYou do not have permission to do that.", last(bob));
            StandInServer.dispatch(alex, command + " Bob");
            assertEquals(PREFIX + "Usage: " + command + " <player> <amount>", last(alex));
            StandInServer.dispatch(alex, command + " Carl 1");
            assertEquals(PREFIX + "§cCarl is not online.", last(alex));
            // 3000000000 exceeds int's 2147483647, so it fails the same way as 1.5.
            StandInServer.dispatch(alex, command + " Bob " + (command.equals("/removecoins") ? "3000000000" : "1.5"));
            assertEquals(PREFIX + "§cThe amount must be a whole number.", last(alex));
            // Add refuses 0, while remove and set refuse -1; only the start of the reply is
            // checked.
            StandInServer.dispatch(alex, command + " Bob " + (command.equals("/addcoins") ? "0" : "-1"));
            assertTrue(last(alex).startsWith(PREFIX + "§cThe amount must"));
            // These are valid arguments from the console, yet the checks below expect no change,
            // no event and no reply.
            StandInServer.dispatch(StandInServer.console, command + " Bob 1");
        }
        assertEquals(5, balance(bob));
        assertTrue(heard.isEmpty());
        // Three, one no-permission reply per command; Alex's refused attempts send Bob nothing.
        assertEquals(bobBefore + 3, bob.messages.size());
        assertEquals(consoleBefore, StandInServer.console.messages.size());
    }

    @Test
    void targetingYourselfSendsOneMessage() {
        int before = alex.messages.size();
        StandInServer.dispatch(alex, "/addcoins Alex 3");
        assertEquals(3, balance(alex));
        // Giving coins to yourself sends only one message, not both the gave and the received
        // message.
        assertEquals(before + 1, alex.messages.size());
    }
}
