/*
 * Caches on first read whether the request_gender_birthday experiment is enabled and returns that
 * answer from then on.
 */
package abtest

/**
 * desc   : AB 实验，请求性别、生日
 */
object RequestGenderBirthdayHolder {
   private var cachedFlag = -1

   val isRequestGenderBirthday : Boolean
       get() {
           if (cachedFlag == -1) {
               cachedFlag = if (ABTestManager.isEnabled("request_gender_birthday")) 1 else 0
           }
           return cachedFlag == 1
       }
}
