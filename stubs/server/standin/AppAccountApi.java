/*
 * Part of the stand-in server (see AppApi): sign-in, nickname and password, and the article page.
 * SIGN-IN IS A PLAIN STAND-IN: the password is compared as plain text with the one in
 * stubs/server/data/app/users.json; there is no token, session or real account service.
 */
package standin;

import static standin.AppApi.fail;
import static standin.AppApi.find;
import static standin.AppApi.ok;
import static standin.AppApi.s;

import com.google.gson.JsonObject;

final class AppAccountApi {

    static void register(StandInServer server, AppApi api) {
        api.routes.put("/api/auth/login", in -> {
            JsonObject u = find(api.users, "phone", s(in, "phone"));
            if (u == null || !s(u, "password").equals(s(in, "password"))) return fail("手机号或密码错误");
            return ok("登录成功", api.user(u));
        });
        api.routes.put("/api/user/chNickname", in -> {
            JsonObject u = find(api.users, "id", s(in, "id"));
            if (u == null) return fail("请先登录");
            if (s(in, "nickname").trim().isEmpty()) return fail("请输入昵称");
            u.addProperty("nickname", s(in, "nickname").trim());
            return ok("昵称修改成功", null);
        });
        api.routes.put("/api/user/chPassword", in -> {
            JsonObject u = find(api.users, "id", s(in, "id"));
            if (u == null) return fail("请先登录");
            if (!s(u, "password").equals(s(in, "oldpassword"))) return fail("原密码错误");
            if (s(in, "password").length() < 6) return fail("新密码至少6位");
            u.addProperty("password", s(in, "password"));
            return ok("密码修改成功", null);
        });
        api.routes.put("/api/Info/getInfo", in -> {
            JsonObject i = find(api.infos, "info_id", s(in, "info_id"));
            if (i == null) return fail("文章不存在");
            i.addProperty("info_visitors", String.valueOf(Long.parseLong(s(i, "info_visitors")) + 1));
            JsonObject out = api.info(i);
            out.addProperty("info_body", s(i, "info_body"));
            return ok(out);
        });
    }
}
