package cn.yc.onepro.testing.backend;

/** The backend stand-in's endpoints for login, register, passwords, the main page and home (module/login, main, home, activityCenter, webview, upgrade, mineAccount). */
class LoginHomeEndpoints {
    LoginHomeEndpoints(Backend backend) {
    }
}
