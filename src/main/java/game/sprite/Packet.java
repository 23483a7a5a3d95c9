/*
 * Pairs a command byte with either a write buffer or a read stream, chosen by constructor. Stream
 * access goes through static accessors that return the field, or null when a game counter check
 * fails.
 */
package game.sprite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import main.BufferUtils;

public final class Packet {

    public byte command = 0;

    private ByteArrayOutputStream buffer = null;
    private DataOutputStream out = null;

    private DataInputStream in = null;

 
    public Packet() {

    }

    /**
     * Write mode: in stays null, so openInput yields null.
     */
    public Packet(byte command) {
        this.command = command;

        buffer = new ByteArrayOutputStream(1024);
        // bufferOf reads the buffer field, so it must be assigned first.
        out = new DataOutputStream(Packet.bufferOf(this));
    }

    /**
     * Read mode: buffer and out stay null, so openOutput yields null.
     */
    public Packet(byte command, byte[] data) {
        this.command = command;
        in = new DataInputStream(new ByteArrayInputStream(data));
    }

    private static DataOutputStream outputOf(Packet packet) {
        DataOutputStream output = null;

        if (Game.instance.state.getCount() >= 0) {
            output = packet.out;
        }

        return output;
    }

    private static ByteArrayOutputStream bufferOf(Packet packet) {
        ByteArrayOutputStream buffer = null;

        if (Game.instance.state.getCount() >= 0) {
            buffer = packet.buffer;
        }

        return buffer;
    }

    private static DataInputStream inputOf(Packet packet) {
        DataInputStream tmpIn = null;

        // Input uses the session tracker's count, not the instance state's as the other accessors
        // do.
        if (Game.session.tracker.readyCount() >= 0) {
                    tmpIn = packet.in;
        }

        return tmpIn;
    }

    public final byte[] toBytes() {
        return Config.toByteArray(Packet.bufferOf(this)); // Converts the buffer to a byte array
    }
    public final int readInt() throws IOException
    {
        return Game.session.state.readInt(Packet.inputOf(this));
    }

    public final DataInputStream openInput() {
        return Packet.inputOf(this);
    }

    public final DataOutputStream openOutput() {
        return Packet.outputOf(this);
    }

    /**
     * Flushes input and closes output, skipping whichever stream this packet's mode left null.
     */
    public final void flushIfReady() {
        try {
            if (Packet.inputOf(this) != null) {
                Game.out.flush(Packet.inputOf(this));
            }
            if (Packet.outputOf(this) != null) {
                BufferUtils.close(Packet.outputOf(this));
            }
        } catch (IOException ex) {
            String message = null;

            // message is forwarded only for a strictly positive count; otherwise logMessage
            // receives null.
            if (Game.instance.state.getCount() > 0) {
                message = ex.getMessage();
            }

            Game.session.state.logMessage(message);
                    
        }
    }
}
