/*
 * Models one seat at a poker table: it holds the chips, cards and per-hand bets for that seat,
 * plus running counts of the actions it has taken, and it can save and load them. For a computer
 * seat, computeOptions first fills the static option flags from the shared Game state, and then
 * act calls decideAction, which grades the hand and picks an action code from those flags. The
 * action codes are 0 bet, 1 check, 2 fold, 3 call and 4 raise. Each chosen action moves chips
 * through commitChips into the Pot and reports to game.recordAction.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Player2 {
    /**
     * Trimmed display name, and the key used to find lookupId through Lookup.indexOf.
     */
    public String name;
    /**
     * Seat type. A value of 1 makes act choose the move itself and makes save and load carry the
     * style byte; any other value leaves action to be set from outside before act.
     */
    public int type;
    public int lookupId;
    /**
     * Chips committed in the current betting round; call subtracts it from game.highestBet to find
     * what is still owed.
     */
    public int roundBet;
    /**
     * Chips committed over the whole hand, grown by the same amounts as roundBet.
     */
    public int handBet;
    public int style;
    public int handRank;
    /**
     * Raises made by this seat; zero sends the next raise to firstRaiseCount, and anything higher
     * sends it to reReraiseCount.
     */
    public int raises;
    public Hand hand;
    public Pot pot;
    public boolean inHand;
    public boolean inGame;
    /**
     * Compared against game.averageStrength after the flop to grade how strong the hand is now.
     */
    public long strength;
    /**
     * Compared against game.averagePotential after the flop to grade the hand's draw potential.
     */
    public long potential;
    public int handsPlayed;
    public int wonHands;
    public int lostHands;
    public int tiedHands;
    public int foldCount;
    public int checkCount;
    public int callCount;
    public int betCount;
    public int firstRaiseCount;
    public int reRaiseCount;
    public int actionCount;
    public int foldPreflop;
    public int foldFlop;
    public int foldTurn;
    public int foldRiver;
    public int showdownCount;
    public boolean lowTier;
    public boolean midTier;
    public boolean highTier;
    public boolean bluffer;
    public boolean conservative;
    public boolean aggressive;
    public boolean riskyStamp;
    public boolean aggressiveStamp;
    public boolean bluffStamp;
    public boolean conservativeStamp;
    /**
     * Current action code (0 bet, 1 check, 2 fold, 3 call, 4 raise, -1 none), read by act to
     * dispatch and by call to tell a raise from a plain call.
     */
    public byte action;
    /**
     * Action from the previous decision; a value of 1 lets a strong hand raise after an earlier
     * check.
     */
    public byte previousAction;

    /**
     * Shared by every seat, so all betting reads and writes go through one Game.
     */
    public static Game game;

    public static byte[] savedOptions = new byte[3];
    /**
     * Static and shared by all seats: slot 0 is always 2 (fold), slot 1 is 1 (check) or 3 (call),
     * and slot 2 is 0 (bet), 4 (raise) or 6, which enables neither. computeOptions must run for
     * the acting seat just before act, or the flags will belong to another seat.
     */
    public static byte[] actionOptions = new byte[3];
    public static boolean canFold;
    public static boolean canCheck;
    public static boolean canCall;
    public static boolean canBet;
    public static boolean canRaise;

    /**
     * Builds a seat from a given name; every counter starts at zero and action and previousAction
     * start at -1, meaning no action yet.
     */
    public Player2(String name, int type, Lookup lookup) {
        // The trimmed name is both stored and used for the lookup, so padded input still matches.
        this.name = name.trim();
        this.type = type;
        this.pot = new Pot();
        this.inGame = true;
        this.inHand = true;
        this.lookupId = lookup.indexOf(this.name);
        this.action = -1;
        this.previousAction = -1;
        this.hand = new Hand(Game.cardsPerHand);
        this.handsPlayed = 0;
        this.wonHands = 0;
        this.lostHands = 0;
        this.tiedHands = 0;
        this.foldCount = 0;
        this.checkCount = 0;
        this.callCount = 0;
        this.betCount = 0;
        this.firstRaiseCount = 0;
        this.reRaiseCount = 0;
        this.foldPreflop = 0;
        this.foldFlop = 0;
        this.foldTurn = 0;
        this.foldRiver = 0;
        this.showdownCount = 0;
        this.actionCount = 0;
    }

    /**
     * The name is GameScreen.strings[61 + style], so style must keep 61 + style inside that array.
     * setStyle runs first, which fixes the tier and trait before anything else.
     */
    public Player2(int style, int type, Lookup lookup) {
        this.type = type;
        setStyle(style);
        this.name = GameScreen.strings[61 + style];
        this.pot = new Pot();
        this.inGame = true;
        this.inHand = true;
        this.lookupId = lookup.indexOf(this.name);
        this.action = -1;
        this.hand = new Hand(Game.cardsPerHand);
        this.handsPlayed = 0;
        this.wonHands = 0;
        this.lostHands = 0;
        this.tiedHands = 0;
        this.foldCount = 0;
        this.checkCount = 0;
        this.callCount = 0;
        this.betCount = 0;
        this.firstRaiseCount = 0;
        this.reRaiseCount = 0;
        this.foldPreflop = 0;
        this.foldFlop = 0;
        this.foldTurn = 0;
        this.foldRiver = 0;
        this.showdownCount = 0;
        this.actionCount = 0;
    }

    /**
     * Only the hand is built here, and the remaining fields keep Java defaults until load fills
     * them.
     */
    public Player2() {
        this.hand = new Hand(Game.cardsPerHand);
    }

    /**
     * The tier comes from style / 4: 0-3 low, 4-7 mid, 8 and up high. The trait comes from
     * style % 4: 0 conservative, 1 aggressive, 2 bluffer, 3 risky. Values below 0 or above 11 get a
     * tier but no trait. All flags are cleared first, so calling this again leaves no earlier trait
     * behind.
     */
    public void setStyle(int style) {
        this.style = style;
        this.highTier = false;
        this.midTier = false;
        this.lowTier = false;
        this.riskyStamp = false;
        this.aggressive = false;
        this.conservative = false;
        this.bluffer = false;
        this.conservativeStamp = false;
        this.bluffStamp = false;
        this.aggressiveStamp = false;
        if (style < 4) {
            this.lowTier = true;
        } else if (style < 8) {
            this.midTier = true;
        } else {
            this.highTier = true;
        }
        if (style == 0 || style == 4 || style == 8) {
            this.conservative = true;
        } else if (style == 1 || style == 5 || style == 9) {
            this.aggressive = true;
        } else if (style == 2 || style == 6 || style == 10) {
            this.bluffer = true;
        } else if (style == 3 || style == 7 || style == 11) {
            this.riskyStamp = true;
        }
    }

    /**
     * Asks the pot for up to the given chips and adds only what pot.commit returns to the hand and
     * round totals. Callers record that returned amount, not the one they asked for.
     */
    public int commitChips(int chips) {
        // The returned amount can be smaller than the request, and it is what gets added to the
        // totals and returned.
        chips = this.pot.commit(chips);
        this.handBet += chips;
        this.roundBet += chips;
        return chips;
    }

    public void bet() {
        // A bet is always one game.betUnit, reduced to whatever the pot allows.
        int amount = commitChips(game.betUnit);
        game.recordAction(0, amount);
        this.betCount++;
    }

    public void call() {
        // Owed amount is the table's highest bet minus what this seat already put in this round;
        // with highestBet 20 and roundBet 10, 10 chips are requested.
        int remaining = game.highestBet - this.roundBet;
        int amount = commitChips(remaining);
        game.recordAction(3, amount);
        // raise sets action to 4 before calling this, so the call half of a raise is recorded as
        // action 3 but not counted in callCount.
        if ( this.action != 4 ) {
        	// if I raised, and I call, it's not a call
            this.callCount++;
        }
    }

    public void raise() {
        // Matching the current bet comes first, so roundBet reaches highestBet before the raise
        // amount is added.
        call();
        // Example: raiseLevel 40 and highestBet 20 give a raise of 20. When the two are equal, the
        // raise falls back to one betUnit so it is never zero.
        int raiseBy = game.raiseLevel - game.highestBet;
        if (raiseBy == 0) {
            raiseBy = game.betUnit;
        }
        int amount = commitChips(raiseBy);
        game.recordAction(4, amount);
        if (this.raises == 0) {
            this.firstRaiseCount++;
        } else {
            this.reRaiseCount++;
        }
        this.raises++;
    }

    public void fold() {
        // Fold sends the fixed value 666 as its amount and commits no chips.
        game.recordAction(2, 666);
        this.foldCount++;
        // Game.bettingRound 0 to 3 picks the street counter; any other value only counts in
        // foldCount.
        switch (Game.bettingRound) {
            case 0:
                this.foldPreflop++;
                return;
            case 1:
                this.foldFlop++;
                return;
            case 2:
                this.foldTurn++;
                return;
            case 3:
                this.foldRiver++;
                return;
            default:
        }
    }

    public void check() {
        // Check also sends 666 and moves no chips.
        game.recordAction(1, 666);
        this.checkCount++;
    }

    /**
     * Fills actionOptions and the five can flags from the shared game state and this seat's
     * roundBet and chips, choosing among the cases below in order.
     */
    public void computeOptions() {
        // With game.playersLeft at zero, the options are fold, check and bet, and this is the only
        // case that turns canBet on.
        if (game.playersLeft == 0) {
            actionOptions[0] = 2;
            actionOptions[1] = 1;
            actionOptions[2] = 0;
        } else if (game.raiseCount == 3) {
            actionOptions[0] = 2;
            actionOptions[1] = 3;
            actionOptions[2] = 6;
        } else {
            int toCall = game.highestBet - this.roundBet;
            // Nothing owed: check is offered. A raise is possible only if the seat still has chips
            // and is not at the last action position (activePlayers - 1).
            if (toCall == 0) {
                actionOptions[0] = 2;
                actionOptions[1] = 1;
                if (this.pot.chips > 0) {
                    if (game.actionPosition == game.activePlayers - 1) {
                        actionOptions[2] = 6;
                    } else {
                        actionOptions[2] = 4;
                    }
                } else {
                    actionOptions[2] = 6;
                }
            } else if (toCall < this.pot.chips && game.actionPosition != game.activePlayers - 1) {
                actionOptions[0] = 2;
                actionOptions[1] = 3;
                actionOptions[2] = 4;
            } else {
                actionOptions[0] = 2;
                actionOptions[1] = 3;
                actionOptions[2] = 6;
            }
        }
        canFold = false;
        canCheck = false;
        canCall = false;
        canBet = false;
        canRaise = false;
        canFold = true;
        // Check and call are exclusive, decided by slot 1; slot 2 turns on at most one of bet or
        // raise, and 6 turns on neither.
        if (actionOptions[1] == 1) {
            canCheck = true;
        } else {
            canCall = true;
        }
        if (actionOptions[2] == 0) {
            canBet = true;
        } else if (actionOptions[2] == 4) {
            canRaise = true;
        }
    }

    /**
     * Plays one turn. decideAction reads the can flags and act reads actionOptions, so
     * computeOptions must have run first for this seat.
     */
    public void act() {
        if (this.type == 1) {
            decideAction();
            // A computer fold is turned into a check when checking is allowed, since folding then
            // gives up nothing.
            if (this.action == 2 && actionOptions[1] == 1) {
                this.action = 1;
            }
            // In game.mode 5 a computer seat never folds; a fold becomes a call.
            if (game.mode == 5 && this.action == 2) {
                this.action = 3;
            }
        }
        if (this.action == 0) {
            bet();
        } else if (this.action == 1) {
            check();
        } else if (this.action == 4) {
            raise();
        } else if (this.action == 2) {
            fold();
        } else if (this.action == 3) {
            call();
        }
        // Counted even when action matched none of the codes and no chips moved.
        this.actionCount++;
    }

    public static void log(String info) {
    }

    /**
     * Grades the hand into handValue 0 to 3 (and handPotential after the flop), then walks the
     * branches for that grade using the can flags, the street, chip level, style traits and coin
     * flips to set action.
     */
    public void decideAction() {
        this.previousAction = this.action;
        this.action = -1;
        int handValue = -1;
        int handPotential = -1;
        if (Game.bettingRound > 0) {
            // Strength and potential are turned into percentages of the table averages. Example:
            // strength 150 against an average of 100 gives 150, which is grade 2 for high and mid
            // tiers but grade 3 for the low tier (140 or more).
            int betPercent = (int) ((this.strength * 100) / game.averageStrength);
            int callPercent = (int) ((this.potential * 100) / game.averagePotential);
            // Each tier uses its own cut-offs (high 25/95/200, mid 20/85/170, low 15/75/140); the
            // low tier reaches the top grades at smaller percentages.
            if (this.highTier) {
                if (betPercent > 95) {
                    if (betPercent >= 200) {
                        handValue = 3;
                    } else {
                        handValue = 2;
                    }
                } else if (betPercent <= 25) {
                    handValue = 0;
                } else {
                    handValue = 1;
                }
                if (callPercent > 95) {
                    if (callPercent >= 200) {
                        handPotential = 3;
                    } else {
                        handPotential = 2;
                    }
                } else if (callPercent <= 25) {
                    handPotential = 0;
                } else {
                    handPotential = 1;
                }
            } else if (this.midTier) {
                if (betPercent > 85) {
                    if (betPercent >= 170) {
                        handValue = 3;
                    } else {
                        handValue = 2;
                    }
                } else if (betPercent <= 20) {
                    handValue = 0;
                } else {
                    handValue = 1;
                }
                if (callPercent > 85) {
                    if (callPercent >= 170) {
                        handPotential = 3;
                    } else {
                        handPotential = 2;
                    }
                } else if (callPercent <= 20) {
                    handPotential = 0;
                } else {
                    handPotential = 1;
                }
            } else if (this.lowTier) {
                if (betPercent > 75) {
                    if (betPercent >= 140) {
                        handValue = 3;
                    } else {
                        handValue = 2;
                    }
                } else if (betPercent <= 15) {
                    handValue = 0;
                } else {
                    handValue = 1;
                }
                if (callPercent > 75) {
                    if (callPercent >= 140) {
                        handPotential = 3;
                    } else {
                        handPotential = 2;
                    }
                } else if (callPercent <= 15) {
                    handPotential = 0;
                } else {
                    handPotential = 1;
                }
            }
        } else { // before the flop, judge the hole cards directly
            // Before the flop handPotential stays -1, so every later test that needs potential of
            // 2 or more fails on this street.
            boolean sameSuit = true;
            boolean sameRank = true;
            boolean highCard = false;
            byte lastSuit = this.hand.getCard(0).suit;
            byte lastRank = this.hand.getCard(0).rank;
            // The scan starts at card 0, which matches itself, and any later card with a different
            // suit or rank clears the matching flag; a rank of 9 or more sets highCard.
            for (int i2 = 0; i2 != Game.cardsPerHand; i2++) {
                if (this.hand.getCard(i2).rank >= 9) {
                    highCard = true;
                }
                if (this.hand.getCard(i2).suit != lastSuit) {
                    sameSuit = false;
                }
                if (this.hand.getCard(i2).rank != lastRank) {
                    sameRank = false;
                }
                lastSuit = this.hand.getCard(i2).suit;
                lastRank = this.hand.getCard(i2).rank;
            }
            // A pair grades 3 at rank 9 or more, while the low tier already grades 3 from rank 5;
            // lower pairs grade 2.
            if (sameRank) {
                if (this.lowTier) {
                    if (lastRank >= 5) {
                        handValue = 3;
                    } else {
                        handValue = 2;
                    }
                } else if (lastRank >= 9) {
                    handValue = 3;
                } else {
                    handValue = 2;
                }
            } else if (highCard) {
                handValue = 2;
            } else if (sameSuit) {
                handValue = 1;
            } else if (Math.abs(this.hand.getCard(0).rank - this.hand.getCard(1).rank) <= 4) {
                handValue = 1;
            } else if (this.lowTier) {
                handValue = 1;
            } else {
                handValue = 0;
            }
        }
        boolean isPreFlop = false;
        boolean isFlop = false;
        boolean isTurn = false;
        boolean isRiver = false;
        if (Game.bettingRound == 0) {
            isPreFlop = true;
        } else if (Game.bettingRound == 1) {
            isFlop = true;
        } else if (Game.bettingRound == 2) {
            isTurn = true;
        } else {
            isRiver = true;
        }
        // Few chips means at most four small blinds; with a small blind of 5 that is 20 chips or
        // fewer.
        boolean lowChips = this.pot.chips <= game.smallBlind * 4;
        // isCallOnly holds when the next seat after the current one is the last raiser.
        // isLastRaiser holds when this seat is the last raiser.
        boolean isCallOnly = game.nextPlayer(game.currentSeat, game.lastRaiser) == game.lastRaiser;
        boolean isLastRaiser = game.currentSeat == game.lastRaiser;
        // On the turn or river, a hand of type 1 under a type-0 table hand, ranked below it and
        // below 9, drops one grade, never below 0.
        if ((isTurn || isRiver) && this.hand.type == 1 && game.tableHand.type == 0 && this.hand.rank < game.tableHand.rank && this.hand.rank < 9) {
            handValue--;
            if (handValue < 0) {
                handValue = 0;
            }
            log("Possible lower Pair (10s or lower) devalued");
        }
        if (handValue == 3) {
            // canBet is only set when game.playersLeft is zero, so this branch runs only in that
            // state.
            if (canBet) {
                // Having checked last time, a strong hand raises now instead of betting.
                if (this.previousAction == 1) {
                    log("Raise - Following a Bluff Check, with an Excellent hand");
                    this.action = 4;
                } else if (isFlop) {
                    // Not conservative with enough chips always bets; otherwise a failed coin flip
                    // still leads to a bet, and only a successful flip checks.
                    if ((!this.conservative && !lowChips) || !coinFlip()) {
                        log("Bet - OnFlop, Not conservative, Good chips, with an Excellent hand");
                        this.action = 0;
                    } else {
                        log("Check - OnFlop, Conservative/Low chips, with an Excellent hand");
                        this.action = 1;
                    }
                } else if (isTurn) {
                    // Only a bluffer with more than two active players, who is neither last raiser
                    // nor next before the last raiser, can check here, and then only if the coin
                    // flip succeeds.
                    if (!this.bluffer || game.activePlayers <= 2 || !coinFlip() || isLastRaiser || isCallOnly) {
                        log("Bet - OnTurn, with an Excellent hand");
                        this.action = 0;
                    } else {
                        log("Check - BLUFF, OnTurn, More players to bet, with an Excellent hand");
                        this.action = 1;
                    }
                } else if (isRiver) {
                    log("Bet - OnRiver, with an Excellent hand");
                    this.action = 0;
                }
            } else if (canCheck) {
                // canCheck without canRaise means slot 2 was 6, so checking is the only non-fold
                // option.
                if (!canRaise) {
                    log("Check - Big Blind posted, Can only Check, with an Excellent hand");
                    this.action = 1;
                } else if (!lowChips && this.aggressive && coinFlip()) {
                    log("Raise - Big Blind posted, Good chips, Aggressive, with an Excellent hand");
                    this.action = 4;
                } else {
                    log("Check - Big Blind posted, Not Aggressive/Low chips, with an Excellent hand");
                    this.action = 1;
                }
            } else if (canRaise) {
                if (isRiver) {
                    log("Raise - On River, with an Excellent hand");
                    this.action = 4;
                } else if (isTurn) {
                    if (this.riskyStamp) {
                        log("Raise - On Turn, Risky, Good/Bad chips, with an Excellent hand");
                        this.action = 4;
                    } else if (lowChips) {
                        log("Call - On Turn, Low chips, Not Risky, with an Excellent hand");
                        this.action = 3;
                    } else if (this.aggressive) {
                        log("Raise - On Turn, Good chips, Aggressive, with an Excellent hand");
                        this.action = 4;
                    } else if (this.conservative && !coinFlip() || !coinFlip()) {
                        log("Call - On Turn, Good chips, with an Excellent hand");
                        this.action = 3;
                    } else {
                        log("Raise - On Turn, Good chips, with an Excellent hand");
                        this.action = 4;
                    }
                } else if (isFlop) {
                    if (lowChips) {
                        // A risky seat short on chips raises only when three coin flips in a row
                        // succeed.
                        if (this.riskyStamp && coinFlip() && coinFlip() && coinFlip()) {
                            log("Raise - OnFlop, Risky, Low chips, with an Excellent hand");
                            this.action = 4;
                        } else {
                            log("Call - OnFlop, Low chips, with an Excellent hand");
                            this.action = 3;
                        }
                    } else if (this.riskyStamp || this.aggressive) {
                        if (coinFlip() && coinFlip()) {
                            log("Raise - OnFlop, Risky/Aggressive, Good chips, with an Excellent hand");
                            this.action = 4;
                        } else {
                            log("Call - OnFlop, Risky/Aggressive, Good chips, with an Excellent hand");
                            this.action = 3;
                        }
                    } else if (this.conservative) {
                        log("Call - OnFlop, Conservative, Good chips, with an Excellent hand");
                        this.action = 3;
                    } else if (coinFlip() && coinFlip() && coinFlip()) {
                        log("Raise - OnFlop, (NOT Aggressive, Risky, Conservative), Good chips, with an Excellent hand");
                        this.action = 4;
                    } else {
                        log("Call - OnFlop, (NOT Aggressive, Risky, Conservative), Good chips, with an Excellent hand");
                        this.action = 3;
                    }
                } else if (isPreFlop) {
                    if (lowChips) {
                        log("Call - BeforeFlop, Low chips, with an Excellent hand");
                        this.action = 3;
                    } else if (this.riskyStamp || this.aggressive) {
                        if (coinFlip() && coinFlip() && coinFlip()) {
                            log("Raise - BeforeFlop, Good chips, Risky/Aggressive, with an Excellent hand");
                            this.action = 4;
                        } else {
                            log("Call - BeforeFlop, Good chips, Risky/Aggressive, with an Excellent hand");
                            this.action = 3;
                        }
                    } else {
                        log("Call - BeforeFlop, Good chips, with an Excellent hand");
                        this.action = 3;
                    }
                }
            } else {
                log("Call - No Raise option, with an Excellent hand");
                this.action = 3;
            }
        }
        // A grade 3 hand falls into the else-if chain below at the handValue != 1 branch, where
        // the inner test for 0 fails, so the action chosen above stands.
        if (handValue == 2) {
            if (canBet) {
                if (this.previousAction == 1) {
                    log("Raise - Following a Bluff Check, with a Good hand");
                    this.action = 4;
                } else if (isFlop) {
                    if ((!this.conservative && !lowChips) || !coinFlip()) {
                        log("Bet - OnFlop, Not conservative, Good chips, with a Good hand");
                        this.action = 0;
                    } else {
                        log("Check - OnFlop, Conservative/Low chips, with a Good hand");
                        this.action = 1;
                    }
                } else if (isTurn) {
                    if (!this.bluffer || game.activePlayers <= 2 || !coinFlip() || isLastRaiser || isCallOnly) {
                        log("Bet - OnTurn, with a Good hand");
                        this.action = 0;
                    } else {
                        log("Check - BLUFF, OnTurn, More players to bet, with a Good hand");
                        this.action = 1;
                    }
                } else if (isRiver) {
                    log("Bet - OnRiver, with a Good hand");
                    this.action = 0;
                }
            } else if (canCheck) {
                if (!canRaise) {
                    log("Check - Big Blind posted, Can only Check, with a Good hand");
                    this.action = 1;
                } else if (!lowChips && this.aggressive && coinFlip() && coinFlip()) {
                    log("Raise - Big Blind posted, Good chips, Aggressive, with a Good hand");
                    this.action = 4;
                } else {
                    log("Check - Big Blind posted, Not Aggressive/Low chips, with a Good hand");
                    this.action = 1;
                }
            } else if (canRaise) {
                if (isRiver) {
                    if (coinFlip()) {
                        log("Raise - On River, with a Good hand");
                        this.action = 4;
                    } else {
                        log("Call - On River, with a Good hand");
                        this.action = 3;
                    }
                } else if (isTurn) {
                    if (lowChips) {
                        log("Call - On Turn, Low chips, with a Good hand");
                        this.action = 3;
                    } else if (handPotential != 3 && !this.aggressive && !this.riskyStamp) {
                        if (this.conservative && !coinFlip() || !coinFlip() || !coinFlip()) {
                            log("Call - On Turn, Good chips, with a Good hand");
                            this.action = 3;
                        } else {
                            log("Raise - On Turn, Not conservative maybe, Good chips, with a Good hand");
                            this.action = 4;
                        }
                    } else if (coinFlip()) {
                        log("Raise - On Turn, Good chips, Excellent Potential/Aggressive/Risky, with a Good hand");
                        this.action = 4;
                    } else {
                        log("Call - On Turn, Good chips, Aggressive/Risky, with a Good hand");
                        this.action = 3;
                    }
                } else if (isFlop) {
                    if (handPotential == 3 && coinFlip()) {
                        log("Call - OnFlop, Good chips, Excellent Potential, with a Good hand");
                        this.action = 4;
                    } else {
                        log("Call - OnFlop, with a Good hand");
                        this.action = 3;
                    }
                } else if (isPreFlop) {
                    log("Call - BeforeFlop, with a Good hand");
                    this.action = 3;
                }
            } else {
                log("Call - No Raise option, with a Good hand");
                this.action = 3;
            }
        } else if (handValue != 1) {
            if (handValue == 0) {
                if (canCheck) {
                    log("Check - with a Terrible hand");
                    this.action = 1;
                } else if (lowChips) {
                    log("Fold - Low chips, with a Terrible hand");
                    this.action = 2;
                } else if (isPreFlop) {
                    if (this.conservative) {
                        log("Fold - BeforeFlop, Good Chips, Conservative, with a Terrible hand");
                        this.action = 2;
                    } else if (handPotential >= 2 || (coinFlip() && coinFlip())) {
                        log("Call - BeforeFlop, Good chips, Not Conservative, Good Potential maybe, with a Terrible hand");
                        this.action = 3;
                    } else {
                        log("Fold - BeforeFlop, Good Chips, Not Conservative, Bad potential, with a Terrible hand");
                        this.action = 2;
                    }
                } else if (isFlop && handPotential >= 2) {
                    log("Call - OnFlop, Good chips/Not Conservative, Good Potential, with a Terrible hand");
                    this.action = 3;
                } else {
                    log("Fold - Good Chips, Not Conservative, with a Terrible hand");
                    this.action = 2;
                }
            }
        } else if (canBet) {
            if (this.conservative) {
                log("Check - Conservative, with a Bad hand");
                this.action = 1;
            } else if (lowChips) {
                log("Check - Low Chips, with a Bad hand");
                this.action = 1;
            } else if (!this.bluffer && !coinFlip() || !coinFlip()) {
                log("Check - Good Chips, with a Bad hand");
                this.action = 1;
            } else {
                log("Bet - Good Chips, Bluffer maybe, with a Bad hand");
                this.action = 0;
            }
        } else if (canCheck) {
            log("Check - Big Blind posted, with a Bad hand");
            this.action = 1;
        } else if (canCall) {
            if (isPreFlop) {
                if (this.conservative && coinFlip()) {
                    log("Fold - Conservative, with a Bad hand");
                    this.action = 2;
                } else if (lowChips && coinFlip()) {
                    log("Fold - BeforeFlop, Low chips, with a Bad hand");
                    this.action = 2;
                } else {
                    log("Call - BeforeFlop, Good chips, with a Bad hand");
                    this.action = 3;
                }
            } else if (isFlop) {
                if (handPotential == 3) {
                    log("Call - OnFlop, Excellent Potential, with a Bad hand");
                    this.action = 3;
                } else if (lowChips) {
                    log("Fold - OnFlop, Low chips, with a Bad hand");
                    this.action = 2;
                } else {
                    log("Call - OnFlop, Good chips, with a Bad hand");
                    this.action = 3;
                }
            } else if (lowChips) {
                log("Fold - AfterFlop, Low chips, with a Bad hand");
                this.action = 2;
            } else if (isTurn) {
                // A bluff raise needs no raise yet this round, raising allowed, the bluffer trait
                // and two successful flips.
                if (game.raiseCount == 0 && canRaise && this.bluffer && coinFlip() && coinFlip()) {
                    log("Raise - BLUFF, OnTurn, No raises, Can raise, Bluffer, Good chips, with a Bad hand");
                    this.action = 4;
                } else if (this.previousAction == 4 && game.raiseCount == 2 && coinFlip()) {
                    log("Call - OnTurn, Bluffer, Calling your own bluff, 1 person has raised his/her raise, Good chips, with a Bad hand");
                    this.action = 3;
                } else if (game.raiseCount >= 2) {
                    log("Fold - OnTurn, 2 or more Raising, Good chips, with a Bad hand");
                    this.action = 2;
                } else if (!this.conservative) {
                    if (!this.riskyStamp && !coinFlip()) {
                        log("Fold - OnTurn, Good chips, with a Bad hand");
                        this.action = 2;
                    } else {
                        log("Call - OnTurn, Risky maybe, Good chips, with a Bad hand");
                        this.action = 3;
                    }
                } else if (coinFlip()) {
                    log("Call - OnTurn, Conservative, Good chips, with a Bad hand");
                    this.action = 3;
                } else {
                    log("Fold - OnTurn, Conservative, Good chips, with a Bad hand");
                    this.action = 2;
                }
            } else if (isRiver) {
                // Any raise on the river makes a grade 1 hand fold.
                if (game.raiseCount >= 1) {
                    log("Fold - OnRiver, 2 or more Betting/Raising, with a Bad hand");
                    this.action = 2;
                } else if (game.playersInHand == 2) {
                    // Opponent reads need more than three hands played, which also keeps the fold
                    // rate division off zero.
                    if (game.handsPlayed > 3) {
                        // Passing currentSeat as both arguments gives the other seat still in the
                        // hand when only two remain.
                        int idx = game.nextPlayer(game.currentSeat, game.currentSeat);
                        Player2 opponent = game.players[idx];
                        // Example: 6 wins over 10 showdowns gives 60, and 14 folds over 20 hands
                        // gives 70; both pass, so the seat folds if a flip succeeds or it is
                        // conservative.
                        int winRate = opponent.wonHands * 100 / Math.max(1, opponent.showdownCount);
                        int foldRate = opponent.foldCount * 100 / game.handsPlayed;
                        if (winRate > 50 && foldRate > 60 && (coinFlip() || this.conservative)) {
                            log("Fold - OnRiver, Head to head, Opponent successful at showdowns, Maybe conservative, with a Bad hand");
                            this.action = 2;
                        } else {
                            log("Call - OnRiver, Head to head, Opponent probably bad at showdowns, with a Bad hand");
                            this.action = 3;
                        }
                    } else {
                        log("Call - OnRiver, Head to head, not many hands played, with a Bad hand");
                        this.action = 3;
                    }
                } else if (lowChips && coinFlip()) {
                    log("Fold - OnRiver, Low Chips, Not head to head, with a Bad hand");
                    this.action = 2;
                } else {
                    log("Call - OnRiver, Good Chips, Not head to head, with a Bad hand");
                    this.action = 3;
                }
            }
        }
        if (this.action != -1) {
            return;
        }
        System.out.println("actionCode is -1");
        System.out.println("handValue is " + handValue);
        System.out.println("handPotential is " + handPotential);
        while (true) {
        }
    }

    /**
     * True when GameScreen.random(2) returns 0; every random choice in decideAction goes through
     * here.
     */
    private boolean coinFlip() {
        return GameScreen.random(2) == 0;
    }

    /**
     * Writes fields in a fixed order that load reads back in the same order, so both must change
     * together. Counters are written as shorts and lookupId as a single byte.
     */
    public void save(DataOutputStream stream) {
        try {
            stream.writeUTF(this.name);
            stream.writeByte(this.type);
            // The style byte is written only for type 1, and load reads it under the same test, so
            // the two sides stay aligned.
            if (this.type == 1) {
                stream.writeByte(this.style);
            }
            stream.writeShort(this.handsPlayed);
            stream.writeShort(this.wonHands);
            stream.writeShort(this.lostHands);
            stream.writeShort(this.tiedHands);
            stream.writeShort(this.foldCount);
            stream.writeShort(this.checkCount);
            stream.writeShort(this.callCount);
            stream.writeShort(this.betCount);
            stream.writeShort(this.firstRaiseCount);
            stream.writeShort(this.reRaiseCount);
            stream.writeShort(this.foldPreflop);
            stream.writeShort(this.foldFlop);
            stream.writeShort(this.foldTurn);
            stream.writeShort(this.foldRiver);
            stream.writeShort(this.showdownCount);
            stream.writeShort(this.actionCount);
            stream.writeByte(this.lookupId);
            stream.writeBoolean(this.inGame);
            // Pot writes its own data last, after inGame.
            this.pot.save(stream);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void load(DataInputStream stream) {
        try {
            this.name = stream.readUTF();
            this.type = stream.readByte();
            // For type 1, setStyle runs again on the read style, rebuilding the tier and trait
            // flags that are not saved.
            if (this.type == 1) {
                this.style = stream.readByte();
                setStyle(this.style);
            }
            // Counters come back as signed shorts, so values above 32767 written earlier read back
            // negative.
            this.handsPlayed = stream.readShort();
            this.wonHands = stream.readShort();
            this.lostHands = stream.readShort();
            this.tiedHands = stream.readShort();
            this.foldCount = stream.readShort();
            this.checkCount = stream.readShort();
            this.callCount = stream.readShort();
            this.betCount = stream.readShort();
            this.firstRaiseCount = stream.readShort();
            this.reRaiseCount = stream.readShort();
            this.foldPreflop = stream.readShort();
            this.foldFlop = stream.readShort();
            this.foldTurn = stream.readShort();
            this.foldRiver = stream.readShort();
            this.showdownCount = stream.readShort();
            this.actionCount = stream.readShort();
            // action is reset so the loaded seat starts with no pending move.
            this.action = -1;
            this.lookupId = stream.readByte();
            this.inGame = stream.readBoolean();
            // A fresh Pot is built before reading, so no chips from the previous state carry over.
            this.pot = new Pot();
            this.pot.load(stream);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
