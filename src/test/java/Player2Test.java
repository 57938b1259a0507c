/*
 * Sets up a heads-up river spot by hand: seat 1 holds below-average strength and potential against
 * a 20 bet from the human, and is expected to call (3).
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Player2Test {
    @Test
    public void aBadHandCallsOnTheRiverHeadsUpAgainstAnOpponentWithNoShowdownYet() {
        Game game = new Game();
        for (int i = 2; i != 5; i++) {
            game.players[i].inHand = false;
        }
        Game.bettingRound = 3;
        game.playersInHand = 2;
        game.activePlayers = 2;
        game.handsPlayed = 4;
        game.averageStrength = 100;
        game.averagePotential = 100;
        game.highestBet = 20;
        game.playersLeft = 1;
        game.lastRaiser = 0;
        game.currentSeat = 1;
        Player2 player = game.players[1];
        player.strength = 50;
        player.potential = 50;
        player.computeOptions();
        player.decideAction();
        assertEquals(3, player.action);
    }
}
