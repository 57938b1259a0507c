import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class Card
{
	public byte suit; //0 to 3, drawn as the characters '[' to '^'
	public byte rank; //0 (a two) to 12 (an ace)
	public boolean selected;

	public static int width = 20, height = 28; //the size of a card, in pixels

	public Card()
	{
	}

	public Card(byte suit, byte rank)
	{
		this.suit = suit;
		this.rank = rank;
	}

	//draws the card with its top left corner at x, y: its face if faceUp, else its back
	public void draw(Graphics g, int x, int y, boolean faceUp)
	{
		g.setColor(faceUp ? 0xFFFFFF : 0x2040A0);
		g.fillRect(x, y, width, height);
		g.setColor(0);
		g.drawRect(x, y, width - 1, height - 1);

		if (faceUp)
		{
			//ranks are written as Hand's descriptions write them
			g.drawString(rank < 9 ? String.valueOf(rank + 2) : GameScreen.strings[57 + (rank - 9)], x + 2, y + 1, Graphics.TOP | Graphics.LEFT);
			g.drawChar((char)('[' + suit), x + 2, y + height / 2, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void save(DataOutputStream stream) throws IOException
	{
		stream.writeByte(suit);
		stream.writeByte(rank);
	}

	public void load(DataInputStream stream) throws IOException
	{
		suit = stream.readByte();
		rank = stream.readByte();
	}
}
