import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Hand
{
	public Vector cards; //the cards that are in this hand
	public int cardCount; //the number of cards in this hand
	/**
	 * Sum over every candidate hand of its value times its chance in 32nds. When a hand is already
	 * held, the sum is replaced by that hand's value * 32, and later (stronger) candidates keep
	 * adding on top.
	 */
	public long value; //the value of this hand
	/**
	 * type runs 0 (high card) to 8 (straight flush), 9 for a royal flush, and -1 until evaluated.
	 * secondRank holds the second rank for two pair and full house, the suit for flush and
	 * straight flush, and -1 otherwise.
	 */
	public byte type, rank, secondRank; //the type of the most valuable hand this hand makes, and its ranks

	//the rank of each card in the hand
	//for example, ranks[0] would be the most valuable card in the hand
	//if this hand is three of a kind, then ranks would be sorted with the triplet first, as {triplet#1, triplet#2, triplet#3, kicker_best, ..., kicker_worst}
	public byte[] ranks;

	//the suits of the cards as well, so that ranks[0] and suits[0] create a complete card along the same lines as described above
	public byte[] suits;

	public String description; //a text description of the hand's value

	/**
	 * These four static arrays are shared by every Hand. evaluate refills them and
	 * patternScore/odds read them, so evaluations must not interleave.
	 */
	private static byte[] suitCounts = new byte [4];
	private static byte[] rankCounts = new byte [13];

	//the amount that the value increases by between each possible hand of a type
	public static int step;

	//the amount added to the value before each hand type is checked
	public static int offset;

	//step and offset are set to these, based on the level
	//note that each level corresponds directly to a value in this array,
	//in that level 1 corresponds to the first item in the array, level 2 corresponds to the second, etc.
	public static short[] levelSteps = {5, 9, 13};
	public static short[] levelOffsets = {300, 302, 305};

	public static byte gap = 2; //the distance between each pair of cards, in pixels

	//random number generator
	private static Random random = new Random();

	private static byte[] workSuits;
	private static byte[] workRanks;

	/**
	 * cards stays null here; load creates the vector, and addCard would fail before that.
	 */
	public Hand()
	{
		type = -1;
		rank = -1;
		secondRank = -1;
	}

	public Hand(int cardCount)
	{
		this.cardCount = 0;
		this.cards = new Vector(cardCount);
		type = -1;
		rank = -1;
		secondRank = -1;
	}

	public Hand(Card[] array, int maxCount)
	{
		cardCount = array.length;
		cards = new Vector(maxCount);

		for (int i = 0; i != cardCount; i ++)
			cards.addElement(array[i]);

		type = -1;
		rank = -1;
		secondRank = -1;
	}

	//evaluates this hand to determine what kind of hand it is and what rank it has
	//pass it the particular cards you also want it to evaluate, the number of cards still to come and the number of cards they come from
	public void evaluate(Card[] desiredCards, int desiredCount, int numUnseen, boolean trials)
	{
		//set the step and offset for the current level
		if (Game.level == 0)
		{
			step = 0;
			offset = 0;
		}
		else
		{
			// Game.level must be 0 to 3, because levels 1 to 3 index these arrays at level - 1. At
			// level 0, step and offset are 0, so every candidate value is 0 and this.value ends at
			// 0.
			step = levelSteps[Game.level - 1];
			offset = levelOffsets[Game.level - 1];
		}

		int countEnd, countStart;

		value = 0;

		countEnd = cardCount;

		if (trials)
		{
			// Only the first countEnd cards are read below, the same cards getSelectedCards
			// returns.
			countEnd = 0;

			for (int i = 0; i != cardCount; i ++)
				if (((Card)cards.elementAt(i)).selected)
					countEnd ++;
		}

		workSuits = new byte [countEnd + desiredCards.length];
		workRanks = new byte [countEnd + desiredCards.length];

		int maxTested = workSuits.length;

		// ranks and suits describe at most the best five cards, fewer when fewer cards are known.
		if (maxTested > 5)
			maxTested = 5;

		ranks = new byte [maxTested];
		suits = new byte [maxTested];

		for (int i = 0; i != countEnd; i ++)
		{
			workSuits[i] = ((Card)cards.elementAt(i)).suit;
			workRanks[i] = ((Card)cards.elementAt(i)).rank;
		}

		for (int i = 0; i != desiredCards.length; i ++)
		{
			workSuits[countEnd + i] = desiredCards[i].suit;
			workRanks[countEnd + i] = desiredCards[i].rank;
		}

		//sort the cards
		byte temp;

		// Descending bubble sort on rank that moves suits along, so workRanks[0] is the highest
		// card. Ranks run 0 to 12, with 0 shown as "2" (rank + 2 below 9) and 12 used as the ace.
		for (int i = 0; i != workRanks.length; i ++)
			for (int i2 = 0; i2 != workRanks.length - 1; i2 ++)
				if (workRanks[i2] < workRanks[i2 + 1])
				{
					temp = workRanks[i2];
					countStart = workSuits[i2]; //countStart is used as a temporary variable here
					workRanks[i2] = workRanks[i2 + 1];
					workSuits[i2] = workSuits[i2 + 1];
					workRanks[i2 + 1] = temp;
					workSuits[i2 + 1] = (byte)countStart;
				}

		//find the number of each card remaining in each suit and rank
		for (int i = 0; i != 4; i ++)
			suitCounts[i] = 13;

		for (int i = 0; i != 13; i ++)
			rankCounts[i] = 4;

		// After these loops the counts hold how many of each suit and rank are not among the work
		// cards.
		for (int i = 0; i != workSuits.length; i ++)
			suitCounts[workSuits[i]] --;

		for (int i = 0; i != workRanks.length; i ++)
			rankCounts[workRanks[i]] --;

		// Slots 0 to 4 of needed and checkRanks describe ranks; slot 5 describes a suit.
		byte needed[] = new byte [6];
		// This local shadows the field: it walks through candidate values, while this.value
		// accumulates the result.
		long value = 0;
		byte[] checkSuits = new byte [6];
		byte[] checkRanks = new byte [6];

		//the number of ordered ways the remaining cards can be drawn
		int permutations = 1;

		// Ordered draws of desiredCount cards from numUnseen, e.g. 2 from 47 gives 47 * 46 = 2162.
		// Up to five factors of at most 52 still fit in an int.
		for (int i = 0; i != desiredCount; i ++)
			permutations *= numUnseen - i;

		//calculate for each of the nine hand types
		for (int type = 0; type < 9; type ++)
		{
			byte rank;
			byte rank2;

			for (int i = 0; i != 6; i ++)
				needed[i] = 0;

			for (int i = 0; i != 6; i ++)
				checkRanks[i] = 0;

			rank = 0;
			rank2 = 0;

			//set up the high card hand type
			if (type == 0)
			{
				countEnd = 13;

				this.rank = -1;

				for (byte high = 0; high != 13; high ++)
				{
					// Candidate values are step, 2*step, ... so with step 5 an ace high (12) is
					// worth 65 and this.value becomes 65 * 32 = 2080.
					value += step;

					if (high == workRanks[0])
					{
						this.rank = high;

						this.value = value * 32;

						//calculate which card corresponds to which is most valuable in the base hand, second most valuable, etc.
						for (int i = 0; i != ranks.length; i ++)
						{
							ranks[i] = workRanks[i];
							suits[i] = workSuits[i];
						}
					}
				}

				//set the type to high card and secondRank to -1
				this.type = 0;
				this.secondRank = -1;

				//set the description for the hand value it achieved
				StringBuffer buffer = new StringBuffer();
				buffer.append(GameScreen.strings[5 + type] + " (" + GameScreen.strings[15 + this.rank]+", ");

				//append the rank description
				for (int i = 1; i != ranks.length; i ++)
				{
					if (ranks[i] < 9)
						buffer.append(ranks[i] + 2);
					else
						buffer.append(GameScreen.strings[57 + (ranks[i] - 9)]);

					if (i < ranks.length - 1)
						buffer.append(",");
				}

				//return a string that describes this kind of hand
				description = buffer.toString() + ")";
			}

			//set up the pair type
			else if (type == 1)
			{
				value += offset; //this level should always be greater than the level with just a high card

				countEnd = 2;
				needed[0] = 2;

				for (rank = 0; rank < 13; rank ++)
				{
					checkRanks[0] = rank;
					int odds = odds(needed, checkRanks, desiredCount, numUnseen, permutations, false);

					//if the pair is already in the hand, then this is the hand's value
					if (odds == 32)
					{
						this.type = 1;
						this.rank = rank;
						this.secondRank = -1;

						//calculate which card corresponds to which is most valuable in the base hand, second most valuable, etc.
						ranks[0] = rank;
						ranks[1] = rank;

						int kicker = 2;
						int suit = 0;

						for (int i2 = 0; i2 != workRanks.length; i2 ++)
						{
							if (workRanks[i2] == rank)
							{
								suits[suit] = workSuits[i2];
								suit ++;
							}

							else if (kicker < ranks.length)
							{
								ranks[kicker] = workRanks[i2];
								suits[kicker] = workSuits[i2];

								kicker ++;
							}
						}

						this.value = value * 32;

						StringBuffer buffer = new StringBuffer();
						buffer.append(GameScreen.strings[5 + type] + " (" + GameScreen.strings[36 + this.rank]);

						if (ranks.length > 2)
						{
							buffer.append(", ");

							//append the kicker description to the main full hand description
							for (int i = 2; i != ranks.length; i ++)
							{
								if (ranks[i] < 9)
									buffer.append(ranks[i] + 2);
								else
									buffer.append(GameScreen.strings[57 + (ranks[i] - 9)]);

								if (i < ranks.length - 1)
									buffer.append(",");
							}
						}

						description = buffer.toString() + ")";
					}

					else
						this.value += value * odds;

					value += step;
				}

				// Undoes the last increment so the next type starts exactly offset above this
				// type's top. At level 1, pairs span 365 to 425 and two pair begins at 725.
				value -= step;
			}

			//set up the two pair type
			else if (type == 2)
			{
				value += offset; //this level should always be greater than the previous level

				countEnd = 4;
				needed[0] = 2;
				needed[1] = 2;

				for (rank = 0; rank < 13; rank ++)
				{
					for (rank2 = 0; rank2 < 13; rank2 ++)
					{
						// Only rank2 below rank is visited, so each two pair is counted once with
						// the higher pair in rank.
						if (rank2 == rank)
							continue;
						else if (rank2 > rank)
							break;

						checkRanks[0] = rank;
						checkRanks[1] = rank2;
						int odds = odds(needed, checkRanks, desiredCount, numUnseen, permutations, false);

						//if both pairs are already in the hand, then this is the hand's value
						if (odds == 32)
						{
							this.type = 2;
							this.rank = rank;
							this.secondRank = rank2;

							//calculate which card corresponds to which is most valuable in the base hand, second most valuable, etc.
							ranks[0] = rank;
							ranks[1] = rank;
							ranks[2] = rank2;
							ranks[3] = rank2;

							int kicker = 4;

							for (int i2 = 0; i2 != workRanks.length && kicker != ranks.length; i2 ++)
								if (workRanks[i2] != this.rank && workRanks[i2] != this.secondRank)
								{
									ranks[kicker] = workRanks[i2];
									suits[kicker] = workSuits[i2];
									kicker ++;
								}

							int suit = 0;
							int suit2 = 2;

							//calculate the suits for the two-pair
							for (int i2 = 0; i2 != workRanks.length; i2 ++)
							{
								if (workRanks[i2] == this.rank)
								{
									suits[suit] = workSuits[i2];
									suit ++;
								}

								else if (workRanks[i2] == this.secondRank)
									if (suit2 < suits.length)
									{
										suits[suit2] = workSuits[i2];
										suit2 ++;
									}
							}

							StringBuffer buffer = new StringBuffer();
							buffer.append(GameScreen.strings[5 + type] + " (" + GameScreen.strings[36 + this.rank]+ ", " + GameScreen.strings[36 + this.secondRank]);

							if (ranks.length > 4)
							{
								buffer.append(", ");

								//append the kicker description to the main full hand description
								for (int i = 4; i != ranks.length; i ++)
								{
									if (ranks[i] < 9)
										buffer.append(ranks[i] + 2);
									else
										buffer.append(GameScreen.strings[57 + (ranks[i] - 9)]);

									if (i < ranks.length - 1)
										buffer.append(",");
								}
							}

							description = buffer.toString() + ")";
							this.value = value * 32;
						}

						else
							this.value += value * odds;

						value += step;
					}

					rank2 = 0;
				}

				value -= step;
			}

			//set up the three of a kind type
			else if (type == 3)
			{
				value += offset;
				countEnd = 3;
				needed[0] = 3;

				for (rank = 0; rank < 13; rank ++)
				{
					checkRanks[0] = rank;
					int odds = odds(needed, checkRanks, desiredCount, numUnseen, permutations, false);

					//if the triple is already in the hand, then this is the hand's value
					if (odds == 32)
					{
						this.type = 3;
						this.rank = rank;
						this.secondRank = -1;

						//calculate which card corresponds to which is most valuable in the base hand, second most valuable, etc.
						ranks[0] = rank;
						ranks[1] = rank;
						ranks[2] = rank;

						int kicker = 3;
						int suit = 0;

						for (int i2 = 0; i2 != workRanks.length; i2 ++)
						{
							if (workRanks[i2] == this.rank)
							{
								suits[suit] = workSuits[i2];
								suit ++;
							}

							else if (kicker < ranks.length)
							{
								ranks[kicker] = workRanks[i2];
								suits[kicker] = workSuits[i2];
								kicker ++;
							}
						}

						this.value = value * 32;

						StringBuffer buffer = new StringBuffer();
						buffer.append(GameScreen.strings[5 + type] + " (" + GameScreen.strings[36 + this.rank]);

						if (ranks.length > 3)
						{
							buffer.append(", ");

							//append the kicker description to the main full hand description
							for (int i = 3; i != ranks.length; i ++)
							{
								if (ranks[i] < 9)
									buffer.append(ranks[i] + 2);
								else
									buffer.append(GameScreen.strings[57 + (ranks[i] - 9)]);

								if (i < ranks.length - 1)
									buffer.append(",");
							}
						}

						description = buffer.toString() + ")";
					}

					else
						this.value += value * odds;

					value += step;
				}

				value -= step;
			}

			//set up the straight type
			else if (type == 4)
			{
				value += offset;
				countEnd = 5;

				for (int i = 0; i != 5; i ++)
					needed[i] = 1;

				//the lowest straight is five high, with the ace as its low card
				if (rank < 3)
					rank = 3;

				for (; rank < 13; rank ++)
				{
					int card = 0;

					//prepare to check for a given value
					for (int i = rank - 4; i != rank + 1; i ++)
					{
						checkRanks[card] = (byte)i;
						card ++;
					}

					//the ace counts as the low card of the five high straight
					if (rank == 3)
						checkRanks[0] = 12;

					int odds = odds(needed, checkRanks, desiredCount, numUnseen, permutations, false);

					if (odds == 32)
					{
						this.type = 4;
						this.rank = rank;
						this.secondRank = -1;

						//calculate which card corresponds to which is most valuable in the base hand, second most valuable, etc.
						for (int i = 0; i != ranks.length; i ++)
						{
							ranks[i] = (byte)(rank - i);

							if (ranks[i] < 0)
								ranks[i] = 12;

							for (int i2 = 0; i2 != workRanks.length; i2 ++)
								if (workRanks[i2] == ranks[i])
								{
									suits[i] = workSuits[i2];
									break;
								}
						}

						//build the description
						StringBuffer buffer = new StringBuffer();
						buffer.append(GameScreen.strings[5 + type] + " (" + GameScreen.strings[15 + this.rank]+", ");

						//append the rank description
						for (int i = rank - 1; i != rank - 5; i --)
						{
							if (i < 9)
							{
								if (i != -1)
									buffer.append(i + 2);

								//special case for Ace
								else
									buffer.append(GameScreen.strings[60]);
							}
							else
								buffer.append(GameScreen.strings[57 + (i - 9)]);

							if (i > (rank - 4))
								buffer.append(",");
						}

						description = buffer.toString() + ")";
						this.value = value * 32;
					}

					else
						this.value += value * odds;

					value += step;
				}

				value -= step;
			}

			//set up the flush type
			else if (type == 5)
			{
				value += offset;
				countEnd = 5;

				needed[5] = 5;

				// There is no value += step here, so all four suits share one flush value, and
				// value is not stepped back afterwards.
				for (rank = 0; rank < 4; rank ++)
				{
					checkRanks[5] = rank;
					int odds = odds(needed, checkRanks, desiredCount, numUnseen, permutations, false);

					if (odds == 32)
					{
						this.type = 5;

						//calculate which card corresponds to which is most valuable in the base hand, second most valuable, etc.
						int suit = 0;

						for (int i2 = 0; i2 != workRanks.length && suit != ranks.length; i2 ++)
							if (workSuits[i2] == rank)
							{
								ranks[suit] = workRanks[i2];
								suits[suit] = workSuits[i2];

								suit ++;
							}

						this.rank = ranks[0];
						this.secondRank = rank;

						// The suit index is added to '[' to pick one of four consecutive
						// characters.
						description = GameScreen.strings[5 + type] + " " + (char)('['+rank) + " (" + GameScreen.strings[15 + this.rank] + " " + GameScreen.strings[35]+")";

						this.value = value * 32;
					}

					else
						this.value += value * odds;
				}
			}

			//set up the full house type
			else if (type == 6)
			{
				value += offset;
				countEnd = 5;
				needed[0] = 3;
				needed[1] = 2;

				for (rank = 0; rank < 13; rank ++)
				{
					// Unlike two pair, every other rank2 is visited, since trips of one rank with
					// a pair of another differs from the reverse.
					for (rank2 = 0; rank2 < 13; rank2 ++)
					{
						if (rank2 == rank)
							continue;

						checkRanks[0] = rank;
						checkRanks[1] = rank2;
						int odds = odds(needed, checkRanks, desiredCount, numUnseen, permutations, false);

						//if the full house is already in the hand, then this is the hand's value
						if (odds == 32)
						{
							this.type = 6;
							this.rank = rank;
							this.secondRank = rank2;

							//set which card corresponds to which is most valuable in the base hand, second most valuable, etc.
							ranks[0] = rank;
							ranks[1] = rank;
							ranks[2] = rank;
							ranks[3] = rank2;
							ranks[4] = rank2;

							int suit = 0;
							int suit2 = 3;

							//calculate the suits for the full house
							for (int i2 = 0; i2 != workRanks.length; i2 ++)
							{
								if (workRanks[i2] == this.rank)
								{
									suits[suit] = workSuits[i2];
									suit ++;
								}

								else if (workRanks[i2] == this.secondRank)
									if (suit2 < ranks.length)
									{
										suits[suit2] = workSuits[i2];
										suit2 ++;
									}
							}

							//build the description
							description = GameScreen.strings[5 + type] + " (" + GameScreen.strings[36 + this.rank] + ", " + GameScreen.strings[36 + this.secondRank] + ")";
							this.value = value * 32;
						}

						else
							this.value += value * odds;

						value += step;
					}

					rank2 = 0;
				}

				value -= step;
			}

			//set up the four of a kind type
			else if (type == 7)
			{
				value += offset;
				countEnd = 4;
				needed[0] = 4;

				for (rank = 0; rank < 13; rank ++)
				{
					checkRanks[0] = rank;
					int odds = odds(needed, checkRanks, desiredCount, numUnseen, permutations, false);

					if (odds == 32)
					{
						this.type = 7;
						this.rank = rank;
						this.secondRank = -1;

						//calculate which card corresponds to which is most valuable in the base hand, second most valuable, etc.
						ranks[0] = rank;
						ranks[1] = rank;
						ranks[2] = rank;
						ranks[3] = rank;

						int kicker = 4;
						int suit = 0;

						for (int i2 = 0; i2 != workRanks.length; i2 ++)
						{
							if (workRanks[i2] == this.rank)
							{
								suits[suit] = workSuits[i2];
								suit ++;
							}

							else if (kicker < ranks.length)
							{
								ranks[kicker] = workRanks[i2];
								suits[kicker] = workSuits[i2];
								kicker ++;
							}
						}

						this.value = value * 32;

						StringBuffer buffer = new StringBuffer();
						buffer.append(GameScreen.strings[5 + type] + " (" + GameScreen.strings[36 + this.rank]);

						if (ranks.length > 4)
						{
							buffer.append(", ");

							//append the kicker description to the main full hand description
							for (int i = 4; i != ranks.length; i ++)
							{
								if (ranks[i] < 9)
									buffer.append(ranks[i] + 2);
								else
									buffer.append(GameScreen.strings[57 + (ranks[i] - 9)]);

								if (i < ranks.length - 1)
									buffer.append(",");
							}
						}

						description = buffer.toString() + ")";
					}

					else
						this.value += value * odds;

					value += step;
				}

				value -= step;
			}

			//set up the straight flush and royal flush type
			else if (type == 8)
			{
				value += offset;
				countEnd = 5;

				for (int i = 0; i != 5; i ++)
					needed[i] = 1;

				//the lowest straight is five high, with the ace as its low card
				if (rank < 3)
					rank = 3;

				for (; rank < 13; rank ++)
				{
					// value steps once per top rank, not per suit, so all four suits of a rank
					// share a value.
					for (byte suit = 0; suit != 4; suit ++)
					{
						int card = 0;

						//prepare to check for a given value
						for (int i = rank - 4; i != rank + 1; i ++)
						{
							checkRanks[card] = (byte)i;
							card ++;
						}

						checkRanks[5] = suit;

						//the ace counts as the low card of the five high straight
						if (rank == 3)
							checkRanks[0] = 12;

						int odds = odds(needed, checkRanks, desiredCount, numUnseen, permutations, true);

						if (odds == 32)
						{
							this.rank = rank;
							this.secondRank = suit;

							//special case for Ace high, which is a royal flush
							if (rank == 12)
								this.type = 9;

							else
								this.type = 8;

							//calculate which card corresponds to which is most valuable in the base hand, second most valuable, etc.
							for (int i = 0; i != ranks.length; i ++)
							{
								ranks[i] = (byte)(rank - i);

								if (ranks[i] < 0)
									ranks[i] = 12;

								suits[i] = suit;
							}

							//build the description
							description = GameScreen.strings[5 + this.type] + " " + (char)('['+suit) + " (" + GameScreen.strings[15 + this.rank] + ")";
							this.value = value * 32;
						}

						else
							this.value += value * odds;
					}

					value += step;
				}

				value -= step;
			}
		}
	}

	//fill an array with how many of each requested card are still needed
	//and return the total number of cards that are needed
	private int patternScore(byte[] pattern, byte[] request, byte[] needed, boolean flush)
	{
		// Returns how many more cards the pattern needs. With pattern {2} for a rank already held
		// once, needed[0] becomes 1 and the result is 1. Slot 5 (suit) is ignored for straight
		// flushes, where each rank needs the exact suit.
		int cardNum = 0;
		int count = 0;

		for (int i = 0; i != 6; i ++)
		{
			int curCount = pattern[i];

			if (curCount > 0)
			{
				//for a straight flush, a card is not needed if that rank of the requested suit is already held
				if (flush)
				{
					//skip to the next if this is the suit value
					if (i == 5)
						continue;

					for (int i2 = 0; i2 != workRanks.length; i2 ++)
					{
						if (workRanks[i2] == request[i] && workSuits[i2] == request[5])
							curCount = 0;
					}
				}

				else
				{
					if (i == 5)
						curCount -= 13 - suitCounts[request[i]];

					else
						curCount -= 4 - rankCounts[request[i]];
				}

				if (curCount < 0)
					curCount = 0;

				cardNum += curCount;
			}

			needed[i] = (byte)curCount;
		}

		return cardNum;
	}

	private int odds(byte[] pattern, byte[] request, int cardsRevealed, int remaining, long probCur, boolean flush)
	{
		// Returns the chance of completing the pattern in 32nds: 32 means already held, 0 means
		// impossible. E.g. needing one of 3 remaining cards with 1 draw from 46 gives 3 * 1 * 32 /
		// 46 = 2.
		byte[] needed = new byte [6];
		int curCount, check, possibilities, available;
		long combinations;

		//the number of cards needed
		int canHave = patternScore(pattern, request, needed, flush);

		//if all of the cards are already in the hand, then return the maximum odds regardless
		if (canHave == 0)
			return 32;

		//if no combination is possible, then throw out these odds
		if (cardsRevealed < canHave)
			return 0;

		//get the possibilities of the given important cards being on the board
		possibilities = choose(cardsRevealed, canHave);
		combinations = 1;
		check = 1;
		available = 0;

		//calculate the combinations involving the cards needed
		for (int i = 0; i != 6; i ++)
		{
			if (needed[i] == 0)
				continue;

			if (flush)
			{
				//skip to the next if this is the suit value
				if (i == 5)
					continue;

				else
					curCount = 1;
			}

			else
			{
				if (i == 5)
					curCount = suitCounts[request[i]];

				else
					curCount = rankCounts[request[i]];
			}

			available += curCount;

			for (int i2 = 0; i2 != needed[i]; i2 ++)
			{
				combinations *= curCount;
				curCount --;

				if (curCount == 0)
					break;
			}
		}

		//if more cards are revealed than necessary, then calculate combinations for those cards
		if (cardsRevealed > canHave)
		{
			// The extra draws must come from unseen cards outside the needed ranks or suit.
			curCount = remaining - available;

			for (int i = canHave; i != cardsRevealed; i ++)
			{
				combinations *= curCount;
				curCount --;

				if (curCount == 0)
					break;
			}
		}

		// The product is done in long and truncated to whole 32nds.
		return (int)(combinations * possibilities * 32L / probCur);
	}

	//return the number of combinations of k items from n items
	private int choose(int n, int k) { return factorial(n) / (factorial(n - k) * factorial(k)); }

	//return the factorial of n
	private int factorial(int n)
	{
		// An int holds factorials only up to 12, so choose is exact only while n is at most 12.
		int i = 1;

		for (; n > 1; n --)
			i *= n;

		return i;
	}

	//returns the first cards of this hand, as many as there are selected cards
	public Card[] getSelectedCards()
	{
		int selCount = 0;

		for (int i = 0; i != cardCount; i ++)
			if (((Card)cards.elementAt(i)).selected)
				selCount ++;

		Card[] desire = new Card [selCount];

		for (int i = 0; i != selCount; i ++)
		{
			desire[i] = (Card)cards.elementAt(i);
		}

		return desire;
	}

	//get a card from this hand
	public Card getCard(int index)
	{
		return (Card)(cards.elementAt(index));
	}

	//set a card from this hand
	public void setCard(int index, Card card)
	{
		// Replaces in place, so cardCount is unchanged; index must already exist.
		cards.removeElementAt(index);
		cards.insertElementAt(card, index);
	}

	//add a card to the hand
	public void addCard(Card card)
	{
		// cardCount is kept by hand and must stay equal to the vector size.
		cards.addElement(card);
		cardCount ++;
	}

	//reset the hand as if new
	public void reset()
	{
		type = -1;
		rank = -1;
		secondRank = -1;

		clearCards();
	}

	public void clearCards()
	{
		// Empties the same vector rather than making a new one.
		while (cards.size() > 0)
			cards.removeElementAt(0);

		cardCount = 0;
	}

	//draw all of the cards in this hand
	//if center is false, then the first card is moved left by two card widths and a gap
	public void draw(Graphics g, int centerX, int y, boolean center, boolean faceUp)
	{
		// With Card.width 20 and gap 2, five cards start at centerX - 42 and step by 22.
		if (!center)
			centerX -= (Card.width * 2) + gap;

		for (int i = 0; i != cardCount; i ++)
		{
			//draw the card at the given x and y
			Card card = (Card)cards.elementAt(i);
			card.draw(g, centerX, y, faceUp);

			//advance the next card's x so that it is located after this card, with a gap in-between
			centerX += Card.width + gap;
		}
	}

	//compare the hand types and ranks, so that showdown scenes can be set up more easily
	//if it returns 1, then this hand is higher
	//if it returns -1, then the other hand is higher
	//if it returns 0, then the two hands are equal
	public int compareTo(Hand otherHand)
	{
		//if the types are mismatched, then less complicated checks are necessary
		if (otherHand.type > type)
			return -1;

		if (otherHand.type < type)
			return 1;

		//otherwise, first check if the ranks are mismatched
		if (rank > otherHand.rank)
			return 1;

		if (rank < otherHand.rank)
			return -1;

		//if the types are straight flush or straight, hand ranks are the same, so return 0
		if (type == 8)
			return 0;

		// Equal straights tie regardless of suits. A royal flush (type 9) falls through and
		// compares all ranks, which are equal.
		if (type == 4)
			return 0;

		//check if the second rank is mismatched if the type is two-pair or full house
		if (type == 2 || type == 6)
		{
			if (secondRank > otherHand.secondRank)
				return 1;

			if (secondRank < otherHand.secondRank)
				return -1;

			if (type == 6)
				return 0;
		}

		//if everything else was the same, then skip the cards that make up the hand type
		int cardNum = 0;

		// Skips the ranks entries already decided by type and rank; a flush starts at 1 because
		// rank is ranks[0]. otherHand.ranks must be at least as long as ranks.
		if (type == 0)
			cardNum = 1;

		else if (type == 1)
			cardNum = 2;

		else if (type == 2)
			cardNum = 4;

		else if (type == 3)
			cardNum = 3;

		else if (type == 5)
			cardNum = 1;

		else if (type == 7)
			cardNum = 4;

		//compare each remaining rank, from top to bottom
		for (int i = cardNum; i != ranks.length; i ++)
		{
			//if this is past the last card, then they are equal
			if (i >= ranks.length)
				return 0;

			if (ranks[i] > otherHand.ranks[i])
				return 1;

			if (ranks[i] < otherHand.ranks[i])
				return -1;
		}

		//if this point was reached, then they are equal
		return 0;
	}

	//writes this hand to the stream
	public void save(DataOutputStream stream)
	{
		try
		{
			// Writes the ranked best cards from ranks/suits, not the cards vector. An unevaluated
			// hand has null ranks, so nothing is written and the exception is swallowed.
			stream.writeByte(ranks.length);

			//save all the cards
			for (int i = 0; i != ranks.length; i ++)
				(new Card(suits[i], ranks[i])).save(stream);

			stream.writeLong(value);
			stream.writeByte(type);
			stream.writeByte(rank);
			stream.writeByte(secondRank);
		}

		catch (Exception e) {}
	}

	//reads this hand from the stream
	public void load(DataInputStream stream)
	{
		try
		{
			// After loading, cards holds those ranked cards in ranked order. A failed read leaves
			// the fields partly set.
			cardCount = stream.readByte();
			cards = new Vector(cardCount);

			ranks = new byte [cardCount];
			suits = new byte [cardCount];

			//load all of the cards
			Card card;

			for (int i = 0; i != cardCount; i ++)
			{
				card = new Card();
				card.load(stream);

				cards.addElement(card);
				ranks[i] = card.rank;
				suits[i] = card.suit;
			}

			value = stream.readLong();
			type = stream.readByte();
			rank = stream.readByte();
			secondRank = stream.readByte();
		}

		catch (Exception e) {}
	}
}
