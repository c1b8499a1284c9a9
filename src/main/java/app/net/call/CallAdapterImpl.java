package app.net.call;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class CallAdapterImpl<T> implements CallAdapter<T, CallWrapper<T>> {

    /**
     * 要返回的数据类型
     * CallWrapper<Type>中的Type
     */
    private final Type type;

    /**
     * type is T from CallWrapper<T>, returned by responseType() as the body type to parse.
     */
    public CallAdapterImpl(Type type) {
        this.type = type;
    }

    @Override
    public Type responseType() {
        //返回要解析的数据格式。
        return type;
    }

    @Override
    public CallWrapper<T> adapt(Call<T> call) {
        //把call包装成自定义的CallWrapper
        return new CallWrapper<>(call);
    }
}
