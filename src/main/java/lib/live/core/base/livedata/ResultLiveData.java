package lib.live.core.base.livedata;

import com.solvevio.liveeventbus.liveevent.LiveEvent;

/**
 * The result of a request as an event: its data when it answers, its error when it fails, and
 * whether it is running.
 */
public class ResultLiveData<T> extends LiveEvent<T> {

    public final LiveEvent<Throwable> error = new LiveEvent<>();

    public final LiveEvent<Boolean> loading = new LiveEvent<>();
}
