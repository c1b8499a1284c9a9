/*
 * Lets Retrofit service methods that return CallWrapper<X> be adapted. get returns null for any
 * other return type, so Retrofit can try other factories. Otherwise it hands CallAdapterImpl the X
 * that response bodies are parsed into.
 */
package app.net.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CallAdapterFactory extends CallAdapter.Factory {

    public static CallAdapter.Factory create() {
        return new CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        //获取该函数（方法）的返回值是不是CallWrapper
        if (getRawType(returnType) != CallWrapper.class) {
            return null;
        }

        /*
         * 如果确认方法返回的是CallWrapper类型，则找到CallWrapper<Type>中的Type
         */
        if (returnType instanceof ParameterizedType) {
            // For CallWrapper<List<User>>, index 0 yields List<User>. A CallWrapper without a type
            // argument is not a ParameterizedType and falls through to null.
            Type callRealReturnType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapterImpl<>(callRealReturnType);
        }

        return null;
    }
}
