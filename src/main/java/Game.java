import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The Hold'em table: deals the hands, takes the bets and settles each hand. A match runs through
 * levels 1 to 3, each against the four computer players of one of Player2's tiers.
 */
public class Game {
    public static int level;
    public static int cardsPerHand = 2;
    /**
     * 0 before the flop, 1 flop, 2 turn, 3 river.
     */
    public static int bettingRound;
    public int mode;
    /**
     * players[0] is the human, the others the computer players.
     */
    public Player2[] players = new Player2[5];
    public Hand tableHand = new Hand(5);
    private Lookup lookup = new Lookup();
    public int smallBlind = 5;
    public int betUnit;
    /**
     * The highest roundBet in this betting round; raiseLevel is kept at it, so every raise adds
     * one betUnit.
     */
    public int highestBet;
    public int raiseLevel;
    /**
     * Raises in this round; the opening bet is not one.
     */
    public int raiseCount;
    /**
     * Players still to act on the standing bet, 0 exactly while no bet stands.
     */
    public int playersLeft;
    public int actionPosition;
    public int activePlayers;
    public int currentSeat;
    public int lastRaiser;
    public int playersInHand;
    public int handsPlayed;
    public long averageStrength;
    public long averagePotential;
    public int dealer;
    /**
     * The chips bet in this hand.
     */
    public int pot;
    /**
     * The best hand of the last hand settled, or the one player left in it.
     */
    public Player2 winner;

    // players who still have to act before this betting round ends
    private int toAct;
    private Card[] deck = new Card[52];
    private int dealt;

    /**
     * A new match at level 1.
     */
    public Game() {
        Player2.game = this;
        for (int i = 0; i != 52; i++) {
            this.deck[i] = new Card((byte) (i / 13), (byte) (i % 13));
        }
        level = 0;
        this.players[0] = new Player2(GameScreen.strings[28], 0, this.lookup);
        nextLevel();
    }

    /**
     * Seats the next tier's four computer players; every player gets a fresh stack.
     */
    private void nextLevel() {
        level++;
        for (int i = 1; i != 5; i++) {
            this.players[i] = new Player2((level - 1) * 4 + i - 1, 1, this.lookup);
        }
        for (int i = 0; i != 5; i++) {
            this.players[i].pot.chips = 200;
        }
    }

    /**
     * True when the human has knocked out all four computer players.
     */
    private boolean cleared() {
        for (int i = 1; i != 5; i++) {
            if (this.players[i].pot.chips > 0) {
                return false;
            }
        }
        return true;
    }

    public boolean won() {
        return level == 3 && cleared();
    }

    public boolean lost() {
        return this.players[0].pot.chips == 0;
    }

    /**
     * Starts a hand: moves the button, shuffles, deals two cards to every player with chips and
     * posts the blinds. A cleared level seats the next tier first.
     */
    public void deal() {
        if (cleared()) {
            nextLevel();
        }
        this.handsPlayed++;
        this.pot = 0;
        this.dealt = 0;
        this.playersInHand = 0;
        this.tableHand.reset();
        for (int i = 51; i > 0; i--) {
            int j = GameScreen.random(i + 1);
            Card card = this.deck[i];
            this.deck[i] = this.deck[j];
            this.deck[j] = card;
        }
        for (int i = 0; i != 5; i++) {
            Player2 p = this.players[i];
            p.inHand = p.inGame = p.pot.chips > 0;
            p.handBet = 0;
            p.hand.reset();
            if (p.inHand) {
                p.handsPlayed++;
                this.playersInHand++;
                for (int c = 0; c != cardsPerHand; c++) {
                    p.hand.addCard(this.deck[this.dealt++]);
                }
            }
        }
        this.dealer = nextPlayer(this.dealer, -1);
        bettingRound = 0;
        startRound();
        this.currentSeat = nextPlayer(this.dealer, -1);
        recordAction(0, this.players[this.currentSeat].commitChips(this.smallBlind));
        this.currentSeat = nextPlayer(this.currentSeat, -1);
        recordAction(0, this.players[this.currentSeat].commitChips(this.smallBlind * 2));
        // the blinds are no action: everyone acts on them, the big blind too
        this.toAct = able(-1);
        this.playersLeft = this.toAct;
    }

    private void startRound() {
        for (int i = 0; i != 5; i++) {
            this.players[i].roundBet = 0;
        }
        this.highestBet = 0;
        this.raiseLevel = 0;
        this.raiseCount = 0;
        this.playersLeft = 0;
        this.lastRaiser = -1;
        this.currentSeat = this.dealer;
        this.betUnit = bettingRound < 2 ? this.smallBlind * 2 : this.smallBlind * 4;
        // one player able to bet has nobody to bet against
        this.toAct = able(-1);
        if (this.toAct == 1) {
            this.toAct = 0;
        }
    }

    // players in the hand with chips to bet, but for the seat except
    private int able(int except) {
        int n = 0;
        for (int i = 0; i != 5; i++) {
            if (i != except && this.players[i].inHand && this.players[i].pot.chips > 0) {
                n++;
            }
        }
        return n;
    }

    /**
     * Deals count board cards, then rates every player in the hand: potential with the cards
     * still to come, strength with none.
     */
    private void dealBoard(int count) {
        while (count-- > 0) {
            this.tableHand.addCard(this.deck[this.dealt++]);
        }
        Card[] board = new Card[this.tableHand.cardCount];
        this.tableHand.cards.copyInto(board);
        this.tableHand.evaluate(new Card[0], 0, 0, false);
        this.averageStrength = 0;
        this.averagePotential = 0;
        for (int i = 0; i != 5; i++) {
            Player2 p = this.players[i];
            if (p.inHand) {
                p.hand.evaluate(board, 5 - board.length, 50 - board.length, false);
                p.potential = p.hand.value;
                p.hand.evaluate(board, 0, 0, false);
                p.strength = p.hand.value;
                this.averageStrength += p.strength;
                this.averagePotential += p.potential;
            }
        }
        this.averageStrength /= this.playersInHand;
        this.averagePotential /= this.playersInHand;
    }

    /**
     * Moves on to the next player who acts and computes his options; deals the board when a
     * betting round ends. Returns false once the hand is settled.
     */
    public boolean nextTurn() {
        while (this.toAct == 0 && this.playersInHand > 1 && bettingRound < 3) {
            bettingRound++;
            dealBoard(bettingRound == 1 ? 3 : 1);
            startRound();
        }
        if (this.toAct == 0 || this.playersInHand == 1) {
            settle();
            return false;
        }
        do {
            this.currentSeat = nextPlayer(this.currentSeat, -1);
        } while (this.players[this.currentSeat].pot.chips == 0);
        this.activePlayers = this.playersInHand;
        this.actionPosition = 0;
        for (int s = this.dealer; (s = nextPlayer(s, this.currentSeat)) != this.currentSeat; ) {
            this.actionPosition++;
        }
        this.players[this.currentSeat].computeOptions();
        return true;
    }

    /**
     * Called by Player2 for each action of the player at currentSeat: 0 bet, 1 check, 2 fold,
     * 3 call, 4 raise. amount is the chips committed; only bet, call and raise put chips in.
     */
    public void recordAction(int code, int amount) {
        Player2 p = this.players[this.currentSeat];
        if (code == 0 || code == 3 || code == 4) {
            this.pot += amount;
        } else if (code == 2) {
            p.inHand = false;
            this.playersInHand--;
        }
        if (p.roundBet > this.highestBet) {
            this.highestBet = p.roundBet;
            this.raiseLevel = p.roundBet;
            this.lastRaiser = this.currentSeat;
            this.toAct = able(this.currentSeat);
            if (code == 4) {
                this.raiseCount++;
            }
        } else {
            this.toAct--;
        }
        this.playersLeft = this.highestBet > 0 ? this.toAct : 0;
    }

    /**
     * The next seat after seat, going round, whose player is in the hand, or stop if the walk
     * comes to stop first.
     */
    public int nextPlayer(int seat, int stop) {
        for (int i = 0; i != 5; i++) {
            seat = (seat + 1) % 5;
            if (seat == stop || this.players[seat].inHand) {
                return seat;
            }
        }
        return stop;
    }

    // Pays the pot out, layer by layer: each layer is the smallest stake still contested, taken
    // from every player, and goes to the best hands among those who put it in.
    private void settle() {
        this.winner = null;
        int ties = 0;
        for (int i = 0; i != 5; i++) {
            Player2 p = this.players[i];
            if (p.inHand) {
                int c = this.winner == null ? 1 : p.hand.compareTo(this.winner.hand);
                if (c > 0) {
                    this.winner = p;
                    ties = 0;
                }
                if (c >= 0) {
                    ties++;
                }
            }
        }
        for (int i = 0; i != 5 && this.playersInHand > 1; i++) {
            Player2 p = this.players[i];
            if (p.inHand) {
                p.showdownCount++;
                if (p.hand.compareTo(this.winner.hand) < 0) {
                    p.lostHands++;
                } else if (ties > 1) {
                    p.tiedHands++;
                } else {
                    p.wonHands++;
                }
            }
        }
        boolean[] takes = new boolean[5];
        while (this.pot > 0) {
            int stake = this.pot;
            Player2 best = null;
            for (int i = 0; i != 5; i++) {
                Player2 p = this.players[i];
                if (p.inHand && p.handBet > 0) {
                    stake = Math.min(stake, p.handBet);
                    if (best == null || p.hand.compareTo(best.hand) > 0) {
                        best = p;
                    }
                }
            }
            int layer = 0;
            int count = 0;
            for (int i = 0; i != 5; i++) {
                Player2 p = this.players[i];
                // with no stake left contested, what folded players put in goes to the last takers
                if (best != null) {
                    takes[i] = p.inHand && p.handBet > 0 && (p == best || p.hand.compareTo(best.hand) == 0);
                }
                int c = Math.min(stake, p.handBet);
                p.handBet -= c;
                layer += c;
                if (takes[i]) {
                    count++;
                }
            }
            this.pot -= layer;
            for (int i = 0; i != 5; i++) {
                if (takes[i]) {
                    this.players[i].pot.chips += layer / count;
                    layer -= layer / count--;
                }
            }
        }
    }

    /**
     * The match: level, dealer, hands played, then each player.
     */
    public void save(DataOutputStream stream) throws IOException {
        stream.writeByte(level);
        stream.writeByte(this.dealer);
        stream.writeShort(this.handsPlayed);
        for (int i = 0; i != 5; i++) {
            this.players[i].save(stream);
        }
    }

    public void load(DataInputStream stream) throws IOException {
        level = stream.readByte();
        this.dealer = stream.readByte();
        this.handsPlayed = stream.readShort();
        for (int i = 0; i != 5; i++) {
            this.players[i] = new Player2();
            this.players[i].load(stream);
        }
    }
}
