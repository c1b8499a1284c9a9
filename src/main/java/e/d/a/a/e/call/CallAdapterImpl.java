package e.d.a.a.e.call;

import java.lang.reflect.Type;

import n.d_2;
import n.e_2;

public class CallAdapterImpl<T> implements e_2<T, CallWrapper<T>> {

    /**
     * 要返回的数据类型
     * CallWrapper<Type>中的Type
     */
    private final Type type;

    /**
     * type is T from CallWrapper<T>, returned by a() as the body type to parse.
     */
    public CallAdapterImpl(Type type) {
        this.type = type;
    }

    @Override
    public Type a() {
        //返回要解析的数据格式。
        return type;
    }

    @Override
    public CallWrapper<T> b(d_2<T> call) {
        //把call包装成自定义的CallWrapper
        return new CallWrapper<>(call);
    }
}
