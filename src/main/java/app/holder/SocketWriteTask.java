/*
 * Runs on its own thread, blocking on the engine's out queue and writing each buffer to the
 * connection's output stream. An interrupt ends the loop and what is still queued is written, so
 * frames already queued before shutdown are not lost. A write failure tells the engine the
 * transport has ended, and the socket is closed and writeThread cleared in every case.
 */
package app.holder;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.net.ssl.SSLException;

/**
 * The write thread of a WebSocketConnection: writes what the engine queues (handshake, frames) to the socket
 * until the thread is interrupted, then what is left in the queue; closes the socket when it ends.
 */
public final class SocketWriteTask implements Runnable {
    public final WebSocketConnection connection;

    public SocketWriteTask(WebSocketConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // The thread id in the name keeps write threads of successive connections apart in logs
        // and dumps.
        Thread.currentThread().setName("WebSocketWriteThread-" + Thread.currentThread().getId());
        try {
            try {
                while (!Thread.interrupted()) {
                    // take blocks until the engine queues a buffer, so the thread sleeps while
                    // there is nothing to send.
                    write(connection.engine.outQueue.take());
                }
            } catch (InterruptedException e) {
                // Iterates without removing, writing what was queued when the interrupt came.
                for (ByteBuffer buffer : connection.engine.outQueue) {
                    write(buffer);
                }
                // Restores the interrupt flag that take cleared, for anything that runs after this
                // task.
                Thread.currentThread().interrupt();
            }
        } catch (IOException e) {
            // Only SSL failures are logged; other write errors are taken as the connection going
            // away.
            if (e instanceof SSLException) {
                connection.logError(e);
            }
            // eot tells the engine the transport has ended.
            connection.engine.eot();
        } finally {
            try {
                if (connection.socket != null) {
                    connection.socket.close();
                }
            } catch (IOException e) {
                connection.logError(e);
            }
            // Cleared last, after the socket is closed, whether the task ended normally or not.
            connection.writeThread = null;
        }
    }

    private void write(ByteBuffer buffer) throws IOException {
        // Writes from index 0 up to limit of the buffer's backing array.
        connection.output.write(buffer.array(), 0, buffer.limit());
        connection.output.flush();
    }
}
