/*
 * Drives Game directly, with no screen or thread: each test deals, then alternates nextTurn with
 * act until nextTurn returns false. The tests check that chips are kept, which options a player
 * gets, how settle splits the pot, how levels change and what save keeps. Game.level and
 * Game.bettingRound are static, so a test sets them where it relies on them.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class GameTest {
    /**
     * Stacks plus the pot; bets sit in game.pot until settle pays it out, so with five stacks of
     * 200 the sum stays 1000 through a hand.
     */
    static int chips(Game game) {
        int chips = game.pot;
        for (int i = 0; i != 5; i++) {
            chips += game.players[i].pot.chips;
        }
        return chips;
    }

    // the next player acts: the test picks the action of a player of type 0
    static void act(Game game, int action) {
        // Each call must find a player to act; only a type-0 player's action is set by the test.
        assertTrue(game.nextTurn());
        Player2 player = game.players[game.currentSeat];
        if (player.type == 0) {
            player.action = (byte) action;
        }
        player.act();
    }

    @Test
    public void handsKeepTheChipsAndTheBestHandTakesThePot() {
        Game game = new Game();
        int showdowns = 0;
        while (showdowns < 3 && !game.lost()) {
            game.deal();
            int[] before = new int[5];
            for (int i = 0; i != 5; i++) {
                // deal has already posted the blinds, so adding handBet back gives each stack as
                // it was before the hand.
                before[i] = game.players[i].pot.chips + game.players[i].handBet;
            }
            while (game.nextTurn()) {
                Player2 player = game.players[game.currentSeat];
                // Index 1 is the middle key; in the options the next test checks, it is call when
                // a bet is owed and check when not.
                player.action = Player2.actionOptions[1]; // the human checks or calls
                player.act();
            }
            assertEquals(0, game.pot);
            assertEquals(1000, chips(game));
            if (game.playersInHand > 1) {
                showdowns++;
                int ties = 0;
                for (int i = 0; i != 5; i++) {
                    if (game.players[i].inHand) {
                        assertTrue(game.winner.hand.compareTo(game.players[i].hand) >= 0);
                        ties += game.winner.hand.compareTo(game.players[i].hand) == 0 ? 1 : 0;
                    }
                }
                int seat = 0;
                while (game.players[seat] != game.winner) {
                    seat++;
                }
                // A sole winner ends above his starting stack; a split pot may not lift a tied
                // winner above it.
                assertTrue(ties > 1 || game.winner.pot.chips > before[seat]);
                assertEquals(5, game.tableHand.cardCount);
            }
        }
        assertTrue(showdowns > 0);
    }

    @Test
    public void optionsFollowTheBlindsBetsRaisesAndChips() {
        Game game = new Game();
        for (int i = 1; i != 5; i++) {
            // With every computer player at type 0, the test picks all actions; the human's 25
            // chips pay 10 to call the blinds and leave 15 for the flop.
            game.players[i].type = 0;
        }
        game.players[0].pot.chips = 25;
        game.deal(); // dealer 1, blinds 2 and 3
        assertTrue(game.nextTurn());
        assertEquals(4, game.currentSeat);
        assertArrayEquals(new byte[] {2, 3, 4}, Player2.actionOptions);
        game.players[4].action = 3;
        game.players[4].act();
        act(game, 3); // 0
        act(game, 3); // 1, the dealer
        act(game, 3); // 2, the small blind
        assertTrue(game.nextTurn());
        assertEquals(3, game.currentSeat);
        // The big blind owes nothing after the calls, so check takes the place of call.
        assertArrayEquals(new byte[] {2, 1, 4}, Player2.actionOptions);
        game.players[3].action = 1;
        game.players[3].act();

        assertTrue(game.nextTurn());
        assertEquals(1, Game.bettingRound);
        // On the flop seat 2, first after dealer 1, acts with no bet standing: fold, check, bet.
        assertArrayEquals(new byte[] {2, 1, 0}, Player2.actionOptions);
        game.players[2].action = 0;
        game.players[2].act();
        act(game, 4); // 3
        act(game, 4); // 4
        // 0 owes 30 and has 15: he may only call, all in for less
        assertTrue(game.nextTurn());
        assertArrayEquals(new byte[] {2, 3, 6}, Player2.actionOptions);
        game.players[0].action = 3;
        game.players[0].act();
        assertEquals(0, game.players[0].pot.chips);
        // His 10 before the flop and the 15 he had left; he is all in for 25.
        assertEquals(25, game.players[0].handBet);
        act(game, 4); // 1
        // A bet of 10, then raises to 20, 30 and 40: the opening bet is not counted, so three.
        assertEquals(3, game.raiseCount);
        assertTrue(game.nextTurn());
        // Seat 2 now owes 30, and after the third raise the test expects no raise offered.
        assertArrayEquals(new byte[] {2, 3, 6}, Player2.actionOptions);
    }

    @Test
    public void anAllInPlayerWinsAtMostHisStakeFromEachAndTiesSplit() {
        Game game = new Game();
        String board = "2c 7d 9h Js 4c";
        String[] holes = {"Ah Ad", "Ks 3h", "Kd 3d", "Qc Qd", "5c 6c"};
        // Seat 3 folded after putting in 10 and seat 4 put in nothing, a pot of 150; the aces beat
        // the two king-high hands, which tie.
        int[] bets = {20, 60, 60, 10, 0};
        for (int i = 0; i != 5; i++) {
            Player2 player = game.players[i];
            player.hand = HandTest.hand(holes[i], board);
            player.handBet = bets[i];
            player.inHand = i < 3;
            game.pot += bets[i];
        }
        game.playersInHand = 3;
        Game.bettingRound = 3;
        assertFalse(game.nextTurn());
        // First layer: stake 20, the smallest in-hand bet; 20 each from seats 0 to 2 plus seat 3's
        // 10 make 70 for the aces.
        assertEquals(200 + 20 + 20 + 20 + 10, game.players[0].pot.chips);
        // The remaining 80 forms a layer of 40 from each king hand, split evenly between the tie.
        assertEquals(200 + 40, game.players[1].pot.chips);
        assertEquals(200 + 40, game.players[2].pot.chips);
        assertEquals(1, game.players[0].wonHands);
        assertEquals(1, game.players[1].lostHands);
        assertEquals(1, game.players[2].showdownCount);
        assertEquals(0, game.players[3].showdownCount);
    }

    @Test
    public void clearingALevelSeatsTheNextTierAndLevelThreeWinsTheMatch() {
        Game game = new Game();
        // Zeroing every computer stack makes deal seat the next tier; nextLevel also resets all
        // five stacks to 200, hence 1000.
        for (int level = 1; level != 3; level++) {
            for (int i = 1; i != 5; i++) {
                game.players[i].pot.chips = 0;
            }
            game.deal();
            assertEquals(level + 1, Game.level);
            assertEquals(GameScreen.strings[61 + level * 4], game.players[1].name);
            assertTrue(game.players[1].midTier == (level == 1));
            assertEquals(1000, chips(game));
        }
        assertFalse(game.won());
        for (int i = 1; i != 5; i++) {
            game.players[i].pot.chips = 0;
        }
        assertTrue(game.won());
        game.players[0].pot.chips = 0;
        assertTrue(game.lost());
    }

    @Test
    public void aSavedMatchResumesWithItsLevelPlayersAndChips() throws Exception {
        Game game = new Game();
        // Seat 1 busted and seat 2 doubled keep the total at 1000; after a hand of folds, save
        // writes level, dealer, hand count and players.
        game.players[1].pot.chips = 0;
        game.players[2].pot.chips = 400;
        game.deal();
        while (game.nextTurn()) {
            game.players[game.currentSeat].action = 2; // the human folds
            game.players[game.currentSeat].act();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        game.save(new DataOutputStream(bytes));

        Game.level = 0;
        Game loaded = new Game();
        loaded.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(1, Game.level);
        assertEquals(game.dealer, loaded.dealer);
        assertEquals(1, loaded.handsPlayed);
        for (int i = 0; i != 5; i++) {
            assertEquals(game.players[i].name, loaded.players[i].name);
            assertEquals(game.players[i].pot.chips, loaded.players[i].pot.chips);
            assertEquals(game.players[i].foldCount, loaded.players[i].foldCount);
        }
        assertTrue(loaded.players[3].bluffer);
        loaded.deal();
        assertFalse(loaded.players[1].inHand);
        assertEquals(1000, chips(loaded));
        assertTrue(loaded.nextTurn());
    }
}
