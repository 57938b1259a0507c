import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A player's chips.
 */
public class Pot {
    public int chips;

    /**
     * Takes up to amount from chips and returns what it took, so a short stack goes all in.
     */
    public int commit(int amount) {
        if (amount > this.chips) {
            amount = this.chips;
        }
        this.chips -= amount;
        return amount;
    }

    public void save(DataOutputStream stream) throws IOException {
        stream.writeInt(this.chips);
    }

    public void load(DataInputStream stream) throws IOException {
        this.chips = stream.readInt();
    }
}
