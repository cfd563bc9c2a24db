package host;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * HostAddress 用来标注接口所要使用的host.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface HostAddress {
    /**
     * 获取当前需要使用的host地址.
     */
    String hostAddress() default "";
}
