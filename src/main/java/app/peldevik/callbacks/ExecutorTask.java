package app.peldevik.callbacks;

public final class ExecutorTask implements Runnable {
    public final androidx.profileinstaller.c_2.b_2 callback;
    public final int index;
    public final Object data;
    public final int mode;

    @Override
    public final void run() {
        // Only mode 0 calls a; every other value, including negatives, calls b.
        switch (this.mode) {
            case 0:
                this.callback.a(this.index, this.data);
                break;
            default:
                this.callback.b(this.index, this.data);
                break;
        }
    }

    /**
     * Mode is not checked here.
     */
    public ExecutorTask(androidx.profileinstaller.c_2.b_2 callback, int index, Object data, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.index = index;
        this.data = data;
    }
}
