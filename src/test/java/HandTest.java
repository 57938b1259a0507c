/*
 * Builds cards from two-character names and hands from hole and board strings, then checks how
 * Hand orders hands and which five cards a saved hand keeps.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class HandTest {
    // "9s" is rank 9 (index 7) of suit s; suits s, h, d, c are 0 to 3
    static Card card(String name) {
        // Each character's index in its string is the value: "9s" gives rank 7 and suit 0.
        return new Card((byte) "shdc".indexOf(name.charAt(1)), (byte) "23456789TJQKA".indexOf(name.charAt(0)));
    }

    // a hand of two hole cards, evaluated with five board cards and none to come
    static Hand hand(String hole, String board) {
        Hand hand = new Hand(2);
        hand.addCard(card(hole.substring(0, 2)));
        hand.addCard(card(hole.substring(3)));
        String[] names = board.split(" ");
        Card[] cards = new Card[names.length];
        for (int i = 0; i != names.length; i++) {
            cards[i] = card(names[i]);
        }
        // Game.level is static and other tests change it, so each hand is evaluated with it at 1.
        Game.level = 1;
        hand.evaluate(cards, 0, 0, false);
        return hand;
    }

    static String savedAndLoaded(Hand hand) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        hand.save(new DataOutputStream(bytes));
        Hand loaded = new Hand();
        loaded.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        StringBuffer names = new StringBuffer();
        for (int i = 0; i != loaded.cardCount; i++) {
            // Rebuilds each loaded card's name, so the assertions compare suits as well as ranks.
            names.append("23456789TJQKA".charAt(loaded.getCard(i).rank)).append("shdc".charAt(loaded.getCard(i).suit)).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void bestFiveCardsSaveAndLoadWithTheirOwnSuits() throws Exception {
        // Expected order: the larger group first, then the smaller, then kickers, as in two pair
        // 9s and 5s with the ace.
        assertEquals("9s 9d 5c 5s Ah", savedAndLoaded(hand("9s 9d", "Ah 5c 5s Kd 2h")));
        assertEquals("9s 9d 9h 5c 5s", savedAndLoaded(hand("9s 9d", "9h 5c 5s Kd Ah")));
        assertEquals("9s 9d 9h Ah Kd", savedAndLoaded(hand("9s 9d", "9h 5c 2s Kd Ah")));
        assertEquals("9s 9d 9h 9c Ah", savedAndLoaded(hand("9s 9d", "9h 9c 2s Kd Ah")));
    }

    @Test
    public void compareToRanksTypeThenRanksThenKickers() {
        String board = "2c 7d 9h Js 4c";
        // King high loses to ace high; neither hand pairs the board.
        assertTrue(hand("Ks 3h", board).compareTo(hand("Ac 3s", board)) < 0);
        assertTrue(hand("9s Kd", board).compareTo(hand("9d Qs", board)) > 0);
        assertTrue(hand("Jd 9c", board).compareTo(hand("Jh 7c", board)) > 0);
        // Trip sevens with the board's 7d beat a pair of aces.
        assertTrue(hand("7s 7h", board).compareTo(hand("Ah Ad", board)) > 0);
        assertEquals(0, hand("Ks 3h", board).compareTo(hand("Kd 3d", board)));
        // Both make the straight 7 to J, so suits do not split them.
        assertEquals(0, hand("8s Td", board).compareTo(hand("8c Tc", board)));
    }
}
