package e.d.a.a.e.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import n.e_2;
import n.u;

/**
 * Factory that adapts service methods declared as returning CallWrapper<T>; it declines every
 * other return type.
 */
public class CallAdapterFactory extends e_2.a {

    public static e_2.a create() {
        return new CallAdapterFactory();
    }

    @Override
    public e_2<?, ?> a(Type returnType, Annotation[] annotations, u retrofit) {
        //获取该函数（方法）的返回值是不是CallWrapper
        if (e_2.a.c(returnType) != CallWrapper.class) {
            // Any return type other than CallWrapper is declined with null.
            return null;
        }

        /*
         * 如果确认方法返回的是CallWrapper类型，则找到CallWrapper<Type>中的Type
         */
        if (returnType instanceof ParameterizedType) {
            // Index 0 is T in CallWrapper<T>. A raw CallWrapper is not parameterized and also gets
            // null.
            Type callRealReturnType = e_2.a.b(0, (ParameterizedType) returnType);
            return new CallAdapterImpl<>(callRealReturnType);
        }

        return null;
    }
}
